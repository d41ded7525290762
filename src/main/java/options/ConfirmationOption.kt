package options

import common.CommonConfiguration
import selection.PaymentSelection

data class ConfirmationOption(val selection: PaymentSelection, val configuration: CommonConfiguration)

/** Null when the selection can't be confirmed: a saved method the customer doesn't have, or a wallet without its config. */
fun toConfirmationOption(
    selection: PaymentSelection,
    configuration: CommonConfiguration,
    savedPaymentMethods: List<*>?,
): ConfirmationOption? {
    val usable = when (selection) {
        is PaymentSelection.Saved -> savedPaymentMethods?.contains(selection.paymentMethod) == true
        PaymentSelection.Wallet -> configuration.walletConfig != null
    }
    return if (usable) ConfirmationOption(selection, configuration) else null
}
