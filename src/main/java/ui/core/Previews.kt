/*
 * The Error and Notice previews each record their name and changed flags through preview, such as
 * "Error(0)".
 */
package ui.core

import androidx.compose.runtime.Composer
import ui.preview

fun ErrorScreenPreview(changed: Int, composer: Composer) = composer.preview("Error", changed)

fun NoticeScreenPreview(changed: Int, composer: Composer) = composer.preview("Notice", changed)
