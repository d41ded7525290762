package googlepay

import java.io.Serializable

/** How a Google Pay payment ended. */
interface GooglePayOutcome : Serializable

/** How creating a payment method with Google Pay ended. */
interface PaymentMethodOutcome : Serializable
