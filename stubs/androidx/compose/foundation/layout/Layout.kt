// Stand-in for Compose's layout modifiers and Box: recorded into the composer, laid out by nothing.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

interface BoxScope

interface RowScope

fun Modifier.fillMaxWidth(): Modifier = then("fillMaxWidth", 1f)

fun Modifier.defaultMinSize(minHeight: Dp): Modifier = then("minHeight", minHeight)

@Composable
fun Box(modifier: Modifier, contentAlignment: Alignment, content: @Composable BoxScope.() -> Unit) {
    currentComposer.node("Box", "modifier" to modifier, "contentAlignment" to contentAlignment)
    object : BoxScope {}.content()
}
