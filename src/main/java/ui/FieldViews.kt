package ui

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.lambdas.FormFieldState

/** Composable rows of form fields. */
object FieldViews {
    /**
     * Checkbox row of a boolean field: checked follows [FormFieldState.enabledFlow], and a click
     * sets it while [enabled]. [flags] hold the changed bits of modifier, controller and enabled
     * in bits 1-3, 4-6 and 7-9; the checkbox takes them for its modifier (7-9), its click lambda,
     * which follows the controller (4-6), and enabled (10-12).
     */
    fun fieldRow(modifier: Modifier, controller: FormFieldState, enabled: Boolean, composer: Composer, flags: Int) {
        composer.T(-1104870530)
        Checkbox(
            controller.enabledFlow.value,
            { controller.enabledFlow.value = it },
            modifier,
            enabled,
            composer,
            flags shl 6 and 0x380 or (flags and 0x70) or (flags shl 3 and 0x1C00),
        )
        composer.q(false)
    }
}
