// Stand-in for Material's Button and its colours: recorded into the composer, drawn by nothing.
package androidx.compose.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

data class ButtonColors(val backgroundColor: Color, val disabledBackgroundColor: Color)

object ButtonDefaults {
    @Composable
    fun buttonColors(backgroundColor: Color, disabledBackgroundColor: Color) =
        ButtonColors(backgroundColor, disabledBackgroundColor)
}

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    border: BorderStroke?,
    colors: ButtonColors,
    content: @Composable RowScope.() -> Unit
) {
    // Material's Button draws a clickable surface; this stub only records its arguments, then runs
    // the content.
    currentComposer.node(
        "Button", "onClick" to onClick, "modifier" to modifier, "enabled" to enabled,
        "shape" to shape, "border" to border, "colors" to colors
    )
    object : RowScope {}.content()
}
