package outcomes

/** The flow was canceled under this configuration. */
data class Canceled(val configuration: Any?) : Outcome

object Outcomes {
    @JvmStatic
    fun canceled(configuration: Any?) = Canceled(configuration)
}
