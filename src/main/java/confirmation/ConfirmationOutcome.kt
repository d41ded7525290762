package confirmation

import java.io.Serializable

/** How a payment confirmation ended. */
open class ConfirmationOutcome : Serializable
