/*
 * Renders an error by handing it and the flags to the composer's emit.
 */
package errorviews

import androidx.compose.runtime.Composer

object ErrorViews {
    fun render(error: Throwable, composer: Composer, flags: Int) = composer.emit(error, flags)
}
