/*
 * Records LinkAccountPicker with its changed flags, such as "LinkAccountPicker(0)", through
 * preview.
 */
package ui.linkaccounts

import androidx.compose.runtime.Composer
import ui.preview

fun LinkAccountPickerScreenPreview(changed: Int, composer: Composer) = composer.preview("LinkAccountPicker", changed)
