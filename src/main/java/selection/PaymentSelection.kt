package selection

import kotlinx.coroutines.flow.MutableStateFlow

/** What the customer chose to pay with. */
sealed class PaymentSelection {
    data class Saved(val paymentMethod: Any) : PaymentSelection()

    object Wallet : PaymentSelection()
}

/** The current selection. */
class SelectionStore {
    val stateFlow = MutableStateFlow<PaymentSelection?>(null)

    fun update(selection: PaymentSelection?) {
        stateFlow.value = selection
    }
}

class SelectionHolder(val selection: SelectionStore)
