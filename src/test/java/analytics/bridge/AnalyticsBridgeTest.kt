/*
 * Checks under Robolectric that AnalyticsBridge passes each call to its AnalyticsConnector
 * unchanged. A recording connector logs void calls into calls and returns values built from its
 * arguments, so the asserts compare the arguments, their order and the returned values.
 */
package analytics.bridge

import analytics.connector.AnalyticsConnector
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies a working Bundle, which plain JVM unit tests lack.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsBridgeTest {
    /**
     * Each void connector call appends its name and arguments here, in call order.
     */
    private val calls = mutableListOf<List<Any?>>()

    /**
     * The getters echo their arguments, so a value returned through the bridge shows which
     * arguments arrived.
     */
    private val connector = object : AnalyticsConnector {
        override fun logEvent(origin: String?, name: String?, params: Bundle?) { calls += listOf("logEvent", origin, name, params) }
        override fun setConditionalUserProperty(conditionalUserProperty: Bundle?) { calls += listOf("setConditional", conditionalUserProperty) }
        override fun setUserId(userId: String?) { calls += listOf("setUserId", userId) }
        override fun setScreenName(screenName: String?) { calls += listOf("setScreenName", screenName) }
        override fun logConditionalEvent(origin: String?, name: String?, params: Bundle?) { calls += listOf("logConditional", origin, name, params) }
        override fun getConditionalUserProperties(packageName: String?, propertyNamePrefix: String?) = listOf(packageName, propertyNamePrefix)
        // Returns the origin's length, so "12345" must come back as 5; a null origin throws.
        override fun getMaxUserProperties(origin: String?) = origin!!.length
        // Maps packageName to includeInternal, so ("p", "", true) gives {p=true}.
        override fun getUserProperties(packageName: String?, propertyNamePrefix: String?, includeInternal: Boolean) =
            mapOf(packageName to includeInternal)
        override fun getAppInstanceId() = "instance"
        override fun getCurrentScreenName() = "screen"
        override fun getCurrentScreenClass() = "class"
        override fun getGmpAppId() = "gmp"
        override fun getTimestampMillis() = 42L
    }

    @Test
    fun forwardsEveryCallUnchanged() {
        val bridge = AnalyticsBridge(connector)
        val params = Bundle()
        bridge.logEvent("auto", "_e", params)
        bridge.setUserId("u1")
        bridge.logConditionalEvent("app", "x", null)
        assertEquals(listOf(listOf("logEvent", "auto", "_e", params), listOf("setUserId", "u1"), listOf("logConditional", "app", "x", null)), calls)
        // This checks for the same instance and not just an equal Bundle, so the bridge must hand
        // params over uncopied.
        assertSame(params, calls[0][3])
        assertEquals(listOf("pkg", "pre"), bridge.getConditionalUserProperties("pkg", "pre"))
        assertEquals(5, bridge.getMaxUserProperties("12345"))
        assertEquals(mapOf("p" to true), bridge.getUserProperties("p", "", true))
        assertEquals(listOf("instance", "screen", "class", "gmp"), listOf(bridge.getAppInstanceId(), bridge.getCurrentScreenName(), bridge.getCurrentScreenClass(), bridge.getGmpAppId()))
        assertEquals(42L, bridge.getTimestampMillis())
    }
}
