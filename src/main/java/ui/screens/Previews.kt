/*
 * Three previews, Consent, InstitutionPicker and InstitutionSearch, each record "Name(changed)"
 * through preview, so a changed value of 1 gives "Consent(1)".
 */
package ui.screens

import androidx.compose.runtime.Composer
import ui.preview

fun ConsentScreenPreview(changed: Int, composer: Composer) = composer.preview("Consent", changed)

fun InstitutionPickerScreenPreview(changed: Int, composer: Composer) = composer.preview("InstitutionPicker", changed)

fun InstitutionSearchPreview(changed: Int, composer: Composer) = composer.preview("InstitutionSearch", changed)
