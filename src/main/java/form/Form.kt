/*
 * Declares what the embedded form works with: its configuration, customer and intent state, a
 * custom primary button and a handler that starts confirmation, all gathered in FormConfirmHandler
 * with the selection holder.
 */
package form

import confirmation.ConfirmationArgs
import selection.SelectionHolder

/** The embedded form's results. */
object FormCancelled

/**
 * As a data class, two instances compare equal when their results are equal.
 */
data class FormComplete(val result: Any?)

class CustomPrimaryButton(val onClick: (() -> Unit)?)

/**
 * Carries the same settings as CommonConfiguration, plus an appearance.
 */
class FormConfiguration(
    val merchantName: String,
    val customer: Any?,
    val walletConfig: Any?,
    val billingDetails: Any?,
    val shippingDetails: Any?,
    val allowsDelayed: Boolean,
    val allowsShippingRequired: Boolean,
    val billingCollection: Any?,
    val preferredNetworks: List<*>,
    val allowsRemovingLast: Boolean,
    val methodOrder: List<*>,
    val externalMethods: List<*>,
    val brandAcceptance: Any?,
    val appearance: Any?,
)

class CustomerState(val paymentMethods: List<*>)

class EmbeddedState(val customer: CustomerState?, val stripeIntent: Any?, val shippingDetails: Any?)

/** Confirms the payment at the backend. */
fun interface ConfirmationHandler {
    /**
     * Returns nothing, so starting a confirmation gives the caller no result.
     */
    fun start(args: ConfirmationArgs)
}

/** What the embedded form's primary button needs to confirm the selection. */
class FormConfirmHandler(
    val customPrimaryButton: CustomPrimaryButton,
    val selectionHolder: SelectionHolder,
    val configuration: FormConfiguration,
    val embeddedState: EmbeddedState,
    val initializationMode: Any?,
    val confirmationHandler: ConfirmationHandler,
)
