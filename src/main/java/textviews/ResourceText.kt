package textviews

import androidx.compose.runtime.Composer

// Text from a string resource.
object ResourceText {
    fun render(resId: Int?, composer: Composer, flags: Int) = composer.emit(resId, flags)
}
