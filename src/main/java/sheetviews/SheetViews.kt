/*
 * render passes the content and its flags straight on to composer.emit.
 */
package sheetviews

import androidx.compose.runtime.Composer
import sheets.SheetContent

object SheetViews {
    fun render(content: SheetContent, composer: Composer, flags: Int) = composer.emit(content, flags)
}
