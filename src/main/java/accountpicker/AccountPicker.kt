package accountpicker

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

/** Loads the accounts from the backend. */
fun interface AccountsLoader {
    suspend fun loadAccounts(): List<String>
}

/** Submits the selected accounts to the backend. */
fun interface AccountsSelector {
    suspend fun selectAccounts(accounts: List<String>): Any?
}

class AccountPickerViewModel(val loader: AccountsLoader, val selector: AccountsSelector) :
    PaneViewModel<AccountPickerState>(AccountPickerState())

/** Loads the accounts into the state's payload. */
class AccountPickerJob(private val viewModel: AccountPickerViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runJob(viewModel.loader::loadAccounts, ActionInvoker(12))
}

/** Submits the loaded accounts as the selection. */
class SelectAccountsJob(private val viewModel: AccountPickerViewModel, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke() = viewModel.selector.selectAccounts(viewModel.stateFlow.value.payload() ?: emptyList())
}
