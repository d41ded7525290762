// Stand-in for Compose's FocusState, handed in by the UI: whether the node is focused.
package androidx.compose.ui.focus

interface FocusState {
    val isFocused: Boolean
}
