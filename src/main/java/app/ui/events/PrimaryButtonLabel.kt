package app.ui.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ButtonShapeSpec(val cornerRadius: Dp, val borderStrokeWidth: Dp)

data class ButtonColorSpec(val border: Color)

enum class ButtonLabelState { Ready }

/** The primary button's label; it takes the secondary click and focus itself, the button only onClick. */
@Composable
fun PrimaryButtonLabel(
    text: String,
    labelState: ButtonLabelState,
    showIcon: Boolean,
    isFocused: Boolean,
    onSecondaryClick: () -> Unit
) {
    currentComposer.node(
        "PrimaryButtonLabel", "text" to text, "labelState" to labelState, "showIcon" to showIcon,
        "isFocused" to isFocused, "onSecondaryClick" to onSecondaryClick
    )
}
