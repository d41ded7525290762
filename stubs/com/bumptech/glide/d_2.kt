// Stand-in for an obfuscated composable renderer of a row; recorded on the composer.
package com.bumptech.glide

import androidx.compose.runtime.Composer

object d_2 {
    fun s(model: Any?, composer: Composer, flags: Int) = composer.emit(model, flags)
}
