/*
 * Adds "AccountPicker" with its changed flags, such as "AccountPicker(0)", to the composer's
 * recorded calls.
 */
package ui.accounts

import androidx.compose.runtime.Composer
import ui.preview

fun AccountPickerScreenPreview(changed: Int, composer: Composer) = composer.preview("AccountPicker", changed)
