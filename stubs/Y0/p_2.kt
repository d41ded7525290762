// Stand-in for Compose's FocusState, handed in by the UI: whether the node is focused.
package Y0

fun interface p_2 {
    fun a(): Boolean
}
