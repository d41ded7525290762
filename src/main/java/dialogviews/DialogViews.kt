/*
 * Renders a dialog state by handing it and the flags to the composer's emit.
 */
package dialogviews

import androidx.compose.runtime.Composer
import dialogs.DialogState

object DialogViews {
    fun render(state: DialogState, composer: Composer, flags: Int) = composer.emit(state, flags)
}
