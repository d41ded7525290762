package app.lambdas

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import focus.FocusActions

/**
 * Keyboard action handler that passes [focusManager] and [actionType] to [FocusActions.move].
 */
class KeyboardActionHandler(val focusManager: FocusManager, val actionType: Int) : Function1<KeyboardActionScope, Unit> {
    /**
     * The argument is ignored, so every call moves focus with the same actionType.
     */
    override fun invoke(scope: KeyboardActionScope) {
        FocusActions.move(focusManager, actionType)
    }
}
