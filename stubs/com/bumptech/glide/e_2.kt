// Stand-in for an obfuscated composable renderer of a page; recorded on the composer.
package com.bumptech.glide

import androidx.compose.runtime.Composer

object e_2 {
    fun f(model: Any?, composer: Composer, flags: Int) = composer.emit(model, flags)
}
