package accounts

import android.util.Log
import androidx.lifecycle.ViewModel
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import flows.MutableValueFlow
import flows.StateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.update
import routes.NavigationManager
import kotlin.coroutines.Continuation

/** The backend side of the account picker. */
interface AccountService {
    suspend fun loadAccounts(): List<String>

    suspend fun submitAccounts(ids: Set<String>, updateLocalCache: Boolean)
}

/** The loaded accounts; get() is null until they are there. */
class Payload(private val accounts: List<String>?) {
    fun get() = accounts
}

class Logger(private val tag: String) {
    fun error(message: String, t: Throwable?) {
        Log.e(tag, message, t)
    }
}

data class AccountState(
    @JvmField val payload: Payload = Payload(null),
    @JvmField val selectedIds: Set<String> = emptySet(),
    @JvmField val error: Throwable? = null,
) {
    companion object {
        /** Positional copy: bit i of mask keeps field i; slots 3 and 4 are fields nothing here reads. */
        @JvmStatic
        fun copy(state: AccountState, payload: Payload?, selectedIds: Set<String>?, error: Throwable?, d: Any?, e: Any?, mask: Int) =
            AccountState(
                if (mask and 1 != 0) state.payload else payload!!,
                if (mask and 2 != 0) state.selectedIds else selectedIds!!,
                if (mask and 4 != 0) state.error else error,
            )
    }
}

class AccountViewModel(
    internal val service: AccountService,
    @JvmField val logger: Logger,
    @JvmField val navigationManager: NavigationManager,
) : ViewModel() {
    @JvmField val mutableState = MutableValueFlow(AccountState())
    @JvmField val stateContainer = StateHolder(mutableState)

    /** Selections for SubmitAccountsJob to send. */
    internal val submissions = Channel<Pair<Set<String>, Boolean>>(Channel.UNLIMITED)

    fun submit(selectedIds: Set<String>, updateLocalCache: Boolean) {
        submissions.trySend(selectedIds to updateLocalCache)
    }

    companion object {
        @JvmField val PANE = Pane.ACCOUNT_PICKER
    }
}

/** Sends the next submitted selection to the backend. */
class SubmitAccountsJob(private val vm: AccountViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val (ids, updateLocalCache) = vm.submissions.receive()
        vm.service.submitAccounts(ids, updateLocalCache)
    }
}

/** Loads the accounts into the state's payload. */
class LoadAccountsJob(private val vm: AccountViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        val accounts = vm.service.loadAccounts()
        vm.mutableState.update { it.copy(payload = Payload(accounts)) }
    }
}

/** Writes a failure into the state; selector 0, the only one in use, is the error field. */
class AccountsErrorHandler(selector: Int) : (AccountState, Throwable) -> AccountState {
    override fun invoke(state: AccountState, error: Throwable) = state.copy(error = error)
}
