package focus

import androidx.compose.ui.focus.FocusManager

/** Focus moves of keyboard actions. */
object FocusActions {
    /** Moves focus with [focusManager] in the direction [actionType] (next or previous field). */
    fun move(focusManager: FocusManager, actionType: Int) {
        focusManager.moveFocus(actionType)
    }
}
