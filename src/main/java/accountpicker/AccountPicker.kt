/*
 * Keeps the account picker's state and runs two jobs against its AccountService. AccountPickerJob
 * loads the account ids through the view model's runJob, and SelectAccountsJob later submits
 * whatever ids the payload holds at that moment. A selection made before loading finishes sends
 * fewer ids, or none.
 */
package accountpicker

import accounts.AccountService
import kotlinx.coroutines.CoroutineScope
import payment.flow.ActionInvoker
import presentation.Async
import presentation.PaneViewModel
import presentation.Uninitialized
import kotlin.coroutines.Continuation

data class AccountPickerState(
    val payload: Async<List<String>> = Uninitialized,
    val selectAccounts: Async<Any?> = Uninitialized,
)

class AccountPickerViewModel(val service: AccountService) : PaneViewModel<AccountPickerState>(AccountPickerState())

/** Loads the accounts into the state's payload. */
class AccountPickerJob(private val viewModel: AccountPickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The load is passed as a function reference, so runJob decides when it is called.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runJob(viewModel.service::loadAccounts, ActionInvoker(12))
}

/** Submits the loaded accounts as the selection. */
class SelectAccountsJob(private val viewModel: AccountPickerViewModel, completion: Continuation<*>?) : suspend () -> Any? {
    /**
     * Reads the payload at call time; a null value becomes an empty set, and duplicate ids
     * collapse into one.
     */
    override suspend fun invoke() = viewModel.service.submitAccounts(viewModel.stateFlow.value.payload().orEmpty().toSet(), false)
}
