/*
 * Records ManualEntry with its changed flags, such as "ManualEntry(0)", through preview.
 */
package ui.manualentry

import androidx.compose.runtime.Composer
import ui.preview

fun ManualEntryScreenPreview(changed: Int, composer: Composer) = composer.preview("ManualEntry", changed)
