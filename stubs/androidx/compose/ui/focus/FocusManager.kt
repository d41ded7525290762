// Stand-in for Compose's FocusManager, handed in by the UI.
package androidx.compose.ui.focus

fun interface FocusManager {
    fun moveFocus(direction: Int): Boolean
}
