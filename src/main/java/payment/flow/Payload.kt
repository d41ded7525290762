/*
 * Holds the stored error and two manifest flags; PayloadLoader builds it.
 */
package payment.flow

data class Payload(
    val error: Throwable,
    val disableLinkMoreAccounts: Boolean,
    val allowManualEntry: Boolean,
)
