package googlepay

import java.io.Serializable

/** How a Google Pay payment ended. */
open class GooglePayOutcome : Serializable

/** How creating a payment method with Google Pay ended. */
open class PaymentMethodOutcome : Serializable
