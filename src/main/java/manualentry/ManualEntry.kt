/*
 * Holds manual bank-account entry, where three text flows start empty. A submit job reads them,
 * checks the account number against its confirmation, and sends the routing and account numbers to
 * the backend, whose reply becomes the job's result.
 */
package manualentry

import flows.MutableValueFlow
import kotlin.coroutines.Continuation
import presentation.Async
import presentation.PaneViewModel
import presentation.Uninitialized

data class ManualEntryState(
    val payload: Async<Any?> = Uninitialized,
    val linkPaymentAccount: Async<Any?> = Uninitialized,
)

/** Links the entered bank account at the backend. */
fun interface ManualEntryApi {
    suspend fun linkPaymentAccount(routingNumber: String, accountNumber: String): Any?
}

class ManualEntryViewModel(val api: ManualEntryApi) : PaneViewModel<ManualEntryState>(ManualEntryState()) {
    val routingNumber = MutableValueFlow("")
    val accountNumber = MutableValueFlow("")
    val accountNumberConfirmation = MutableValueFlow("")
}

/** Submits the entered numbers; the account number and its confirmation must match. */
class ManualEntrySubmitJob(private val viewModel: ManualEntryViewModel, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val accountNumber = viewModel.accountNumber.value
        // On a mismatch, require throws IllegalArgumentException before any backend call. For
        // example, "123" against "124" fails here.
        require(accountNumber == viewModel.accountNumberConfirmation.value) { "Account numbers don't match" }
        return viewModel.api.linkPaymentAccount(viewModel.routingNumber.value, accountNumber)
    }
}
