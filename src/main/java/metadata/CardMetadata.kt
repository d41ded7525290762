package metadata

import android.content.Context
import com.stripe.android.networking.PaymentAnalyticsEvent
import fallback.Wrapper
import requests.RequestExecutor
import retry.RetryPolicy

interface CardMetadataSource

/** Reports analytics events; the caller hands it in. */
fun interface EventReporter {
    fun report(event: PaymentAnalyticsEvent, publishableKey: String)
}

/** Builds the card metadata sources for a context. */
class ContextHolder(val context: Context, private val reporter: EventReporter) {
    fun track(event: PaymentAnalyticsEvent, publishableKey: String) = reporter.report(event, publishableKey)
}

class ParamsHolder(
    val retry: RetryPolicy,
    val source: CardMetadataSource,
    val local: Wrapper,
    val executor: RequestExecutor,
)
