package screens

/** A screen that moves on when the user continues. */
class ScreenViewModel(private val next: () -> Unit) {
    fun onContinue() = next()
}
