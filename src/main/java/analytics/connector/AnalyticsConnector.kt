/*
 * Groups the calls a bridge makes on the backend: logging events, setting and reading user
 * properties, and reading app identity, screen names and a timestamp. Nearly every parameter and
 * result is nullable, so an implementation has to accept null input and may return null.
 */
package analytics.connector

import android.os.Bundle

/** The analytics backend that a bridge forwards to; the library's caller hands it in. */
interface AnalyticsConnector {
    fun logEvent(origin: String?, name: String?, params: Bundle?)
    fun setConditionalUserProperty(conditionalUserProperty: Bundle?)
    fun setUserId(userId: String?)
    fun setScreenName(screenName: String?)
    fun logConditionalEvent(origin: String?, name: String?, params: Bundle?)
    fun getConditionalUserProperties(packageName: String?, propertyNamePrefix: String?): List<*>?
    fun getMaxUserProperties(origin: String?): Int
    fun getUserProperties(packageName: String?, propertyNamePrefix: String?, includeInternal: Boolean): Map<*, *>?
    fun getAppInstanceId(): String?
    fun getCurrentScreenName(): String?
    fun getCurrentScreenClass(): String?
    fun getGmpAppId(): String?
    fun getTimestampMillis(): Long
}
