package launcher

sealed interface LaunchMode

data class CustomerMode(val customerId: String, val customerConfiguration: Any?) : LaunchMode

/** Launch without a customer. */
object DefaultMode : LaunchMode

/** Launches the flow by the primary id or the fallback id; confirm acts at once, present shows the flow. */
interface FlowLauncher {
    fun confirmPrimary(apiKey: String, accountId: String?, primaryId: String, mode: LaunchMode)

    fun presentPrimary(apiKey: String, accountId: String?, primaryId: String, mode: LaunchMode)

    fun confirmFallback(apiKey: String, accountId: String?, mode: LaunchMode, fallbackId: String, label: String?, amount: Int?, currency: String?)

    fun presentFallback(apiKey: String, accountId: String?, mode: LaunchMode, fallbackId: String, label: String?)
}
