/*
 * Compose helpers that emit an address form or field into the composer with flags.
 */
package address

import androidx.compose.runtime.Composer
import fields.FieldState

object AddressViews {
    fun renderForm(model: AddressFormModel, composer: Composer, flags: Int) = composer.emit(model, flags)

    fun renderField(field: FieldState, composer: Composer, flags: Int) = composer.emit(field, flags)
}
