/*
 * Single-method interface that receives each AnalyticsEvent to track; a lambda can serve as one.
 */
package tracking

import analytics.AnalyticsEvent

fun interface EventTracker {
    fun track(event: AnalyticsEvent)
}
