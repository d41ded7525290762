/*
 * Builds a composable lambda that centers a full-width Button in a Box and takes the corner radius
 * and border from the shape and color specs. The caller passes the background color, and because
 * the same color is used for the disabled state, the background does not change when enabled is
 * false.
 */
package app.ui.events

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource

/**
 * Content of the primary button: a full-width button that keeps its background color when disabled.
 */
fun primaryButtonContent(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    shape: ButtonShapeSpec,
    colors: ButtonColorSpec,
    backgroundColor: Color,
    text: String,
    labelState: ButtonLabelState,
    showIcon: Boolean,
    isFocused: Boolean,
    onSecondaryClick: () -> Unit
): @Composable () -> Unit = {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The test tag lets UI tests find the button. defaultMinSize only sets a minimum height
        // from a dimension resource, so a taller label still makes the button grow.
        Button(
            onClick = onClick,
            modifier = Modifier
                .testTag("PRIMARY_BUTTON_TEST_TAG")
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensionResource(2131100567)),
            enabled = enabled,
            shape = RoundedCornerShape(shape.cornerRadius),
            border = BorderStroke(shape.borderStrokeWidth, colors.border),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                disabledBackgroundColor = backgroundColor
            )
        ) {
            // The label gets its own click handler, onSecondaryClick, which is separate from the
            // button's onClick.
            PrimaryButtonLabel(text, labelState, showIcon, isFocused, onSecondaryClick)
        }
    }
}
