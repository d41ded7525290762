/*
 * Two outcomes: launch the connections flow with its secret and keys, or return a result.
 */
package bankaccount

import android.os.Parcelable

/** What the collect-bank-account activity does next. */
sealed interface BankAccountEffect

/**
 * The account id and context may be null.
 */
class LaunchConnections(
    val clientSecret: String,
    val publishableKey: String,
    val stripeAccountId: String?,
    val elementsContext: Parcelable?
) : BankAccountEffect

class ReturnResult(val result: Parcelable?) : BankAccountEffect
