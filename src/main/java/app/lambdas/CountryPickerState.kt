package app.lambdas

import flows.FlowOps
import kotlinx.coroutines.flow.StateFlow
import mappers.FieldValueMapper
import strings.LocalizedText

/** Element whose form value flow is derived from the enabled flag of a [FormFieldState]. */
class CountryPickerState(val elementId: ElementId, val state: FormFieldState) : PickerElement {
    override fun identifier() = elementId

    override fun label(): LocalizedText? = null

    override fun formValueFlow(): StateFlow<*> {
        // Each call builds a new mapper and maps enabledFlow again.
        return FlowOps.mapState(state.enabledFlow, FieldValueMapper(this, 6))
    }

    /**
     * The identifiers are always an empty list.
     */
    override fun identifiersFlow(): StateFlow<*> = FlowOps.stateOf(emptyList<Any?>())

    override fun isEnabled(): Boolean = true
}
