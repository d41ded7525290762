package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import flows.FlowOps
import forms.FormDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mappers.FieldValueMapper
import ui.FieldViews

/**
 * Form field holding the boolean [enabledFlow] and a [stateFlow] derived from it. Its composable
 * content is drawn by [FieldViews.fieldRow].
 */
class FormFieldState(val dataSource: FormDataSource, initialValue: Boolean) : FormField, FieldController {
    var enabled: Boolean = false
    /**
     * initialValue seeds only enabledFlow; the separate enabled property always starts false.
     */
    val enabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(initialValue)

    /** Derived flow that maps the current enabled flag. */
    val stateFlow: StateFlow<*> = FlowOps.mapState(enabledFlow, FieldValueMapper(this, 5))

    override fun content(
        fieldEnabled: Boolean,
        field: FieldSpec?,
        modifier: Modifier,
        hiddenIdentifiers: Set<*>?,
        lastIdentifier: ElementId?,
        nextFocus: Int,
        previousFocus: Int,
        composer: Composer,
        flags: Int,
    ) {
        composer.T(579664739)
        // Flag bits are moved for fieldRow: bits 7 to 9 go to 1 to 3, bits 22 to 24 go to 4 to 6,
        // and bits 1 to 3 go to 7 to 9.
        FieldViews.fieldRow(modifier, this, fieldEnabled, composer, flags shr 6 and 0x0E or (flags shr 18 and 0x70) or (flags shl 6 and 0x380))
        composer.q(false)
    }

    override fun valueFlow(): StateFlow<*> = stateFlow
}
