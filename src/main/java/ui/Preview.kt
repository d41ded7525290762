package ui

import androidx.compose.runtime.Composer

/** Shows a screen's preview: asks the composer for [screen] with the changed flags. */
fun Composer.preview(screen: String, changed: Int) {
    calls += "$screen($changed)"
}
