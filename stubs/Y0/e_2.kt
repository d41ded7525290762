// Stand-in for Compose's FocusManager, handed in by the UI.
package Y0

fun interface e_2 {
    fun moveFocus(direction: Int): Boolean
}
