package confirmation

import java.io.Serializable

/** How a payment confirmation ended. */
interface ConfirmationOutcome : Serializable
