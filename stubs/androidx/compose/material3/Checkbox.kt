// Stand-in for Material 3's Checkbox composable: draws nothing, records itself on the composer.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

fun Checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier, enabled: Boolean, composer: Composer, flags: Int) {
    composer.calls += "Checkbox($checked, $enabled, $flags)"
}
