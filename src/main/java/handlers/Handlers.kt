package handlers

import kotlinx.coroutines.flow.MutableStateFlow
import selection.Selection

class SelectionListener(val onSelectionChanged: (Selection?) -> Unit)

/** Shows the mandate that goes with the selection, or none while the text is null. */
class MandateHandler(val merchantName: String, val isSetupFlow: () -> Boolean) {
    /** The mandate text shown, and whether it is the one of a new SEPA debit. */
    val mandate = MutableStateFlow<Pair<String?, Boolean>?>(null)

    fun updateMandate(text: String?, isNewSepaDebit: Boolean) {
        mandate.value = text to isNewSepaDebit
    }
}
