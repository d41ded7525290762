/*
 * Carries the intent, chosen option and settings that a confirmation starts with.
 */
package confirmation

data class ConfirmationArgs(
    val stripeIntent: Any?,
    val option: Any,
    val appearance: Any?,
    val initializationMode: Any?,
    val shippingDetails: Any?,
)
