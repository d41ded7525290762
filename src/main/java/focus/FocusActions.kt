package focus

/** Focus moves of keyboard actions. */
object FocusActions {
    /** Moves focus with [focusManager] in the direction [actionType] (next or previous field). */
    fun move(focusManager: Y0.e_2, actionType: Int) {
        focusManager.moveFocus(actionType)
    }
}
