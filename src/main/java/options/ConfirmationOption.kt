package options

import common.CommonConfiguration
import selection.NewSelection
import selection.SavedSelection
import selection.Selection

data class ConfirmationOption(val selection: Selection, val configuration: CommonConfiguration)

/** Null when the selection can't be confirmed: a saved method that the customer doesn't have. */
fun toConfirmationOption(
    selection: Selection,
    configuration: CommonConfiguration,
    savedPaymentMethods: List<*>?,
): ConfirmationOption? {
    val usable = when (selection) {
        is NewSelection -> true
        is SavedSelection -> savedPaymentMethods?.contains(selection.method) == true
    }
    return if (usable) ConfirmationOption(selection, configuration) else null
}
