package linkaccountpicker

import kotlinx.coroutines.CoroutineScope
import payment.flow.ActionInvoker
import presentation.Async
import presentation.PaneViewModel
import presentation.Uninitialized
import kotlin.coroutines.Continuation

data class LinkAccountPickerState(val payload: Async<Any?> = Uninitialized)

/** Loads the accounts saved to the user's Link account from the backend. */
fun interface LinkAccountsApi {
    suspend fun loadLinkAccounts(): Any?
}

class LinkAccountPickerViewModel(val api: LinkAccountsApi) : PaneViewModel<LinkAccountPickerState>(LinkAccountPickerState())

/** Loads the Link accounts into the state's payload. */
class LinkAccountPickerJob(private val viewModel: LinkAccountPickerViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runJob(viewModel.api::loadLinkAccounts, ActionInvoker(24))
}
