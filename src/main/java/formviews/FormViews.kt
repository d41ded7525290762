/*
 * Renders a field group, a field row or a screen model, each by handing it and the flags to the
 * composer's emit.
 */
package formviews

import androidx.compose.runtime.Composer
import elements.FieldGroup
import elements.FieldRow
import screenstate.ScreenModel

object FormViews {
    fun renderFieldGroup(group: FieldGroup, composer: Composer, flags: Int) = composer.emit(group, flags)

    fun renderFieldRow(row: FieldRow, composer: Composer, flags: Int) = composer.emit(row, flags)

    fun renderScreen(model: ScreenModel, composer: Composer, flags: Int) = composer.emit(model, flags)
}
