package app.lambdas

import kotlinx.coroutines.flow.StateFlow
import strings.LocalizedText

/** Form element whose values and identifiers are read as state flows. */
interface PickerElement {
    fun identifier(): ElementId

    fun label(): LocalizedText?

    fun formValueFlow(): StateFlow<*>

    fun identifiersFlow(): StateFlow<*>

    fun isEnabled(): Boolean
}
