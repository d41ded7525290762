package backhandling

/** Hands a back gesture to its handlers: pressed, or cancelled before it completes. */
class BackDispatcher(private val onBack: () -> Unit, private val onCancel: () -> Unit) {
    fun onBackPressed() = onBack()

    fun onBackCancelled() = onCancel()
}
