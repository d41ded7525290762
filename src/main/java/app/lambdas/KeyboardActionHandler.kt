package app.lambdas

import focus.FocusActions

/**
 * Keyboard action handler that passes [focusManager] and [actionType] to [FocusActions.move].
 */
class KeyboardActionHandler(val focusManager: Y0.e_2, val actionType: Int) : Function1<A0.m0_2, Unit> {
    /**
     * The argument is ignored, so every call moves focus with the same actionType.
     */
    override fun invoke(kas: A0.m0_2) {
        FocusActions.move(focusManager, actionType)
    }
}
