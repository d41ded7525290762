package panes

import accounts.AccountState
import accounts.AccountViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import flows.MutableValueFlow
import flows.StateHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navstate.NavigationState
import kotlin.coroutines.Continuation

/** The backend side of pane navigation. */
interface PaneService {
    suspend fun complete(pane: Pane)

    suspend fun next(pane: Pane): Pane
}

data class Closed(val userInitiated: Boolean)

data class Finished(val error: Throwable?, val result: Any?)

/** Moves the flow through its panes. */
class PaneNavigationViewModel(pane: Pane, internal val service: PaneService) : ViewModel() {
    @JvmField val currentPane = MutableStateFlow(pane)
    @JvmField val navigationStore = StateHolder(MutableValueFlow(NavigationState()))

    /** The error on show, if any. */
    val shownError = MutableStateFlow<Throwable?>(null)

    /** How the flow ended (Closed or Finished); null while it runs. */
    val ending = MutableStateFlow<Any?>(null)

    fun handleError(error: Throwable) {
        shownError.value = error
    }

    fun close(userInitiated: Boolean) {
        ending.value = Closed(userInitiated)
    }

    fun finish(error: Throwable?, result: Any?) {
        ending.value = Finished(error, result)
    }

    companion object {
        /** finish with defaults: mask bit 0 defaults error, bit 1 result. */
        @JvmStatic
        fun finish(vm: PaneNavigationViewModel, error: Throwable?, result: Any?, mask: Int) =
            vm.finish(if (mask and 1 != 0) null else error, if (mask and 2 != 0) null else result)
    }
}

/** Completes the terminal pane. */
class CompletePaneJob(private val vm: PaneNavigationViewModel, private val pane: Pane, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.service.complete(pane)
}

/** Moves on from pane to the next one. */
class AdvancePaneJob(private val vm: PaneNavigationViewModel, private val pane: Pane, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.currentPane.value = vm.service.next(pane)
    }
}

object ViewModelActions {
    /** Runs job in the view model's scope; a failure goes through handler into the state. */
    @JvmStatic
    fun execute(vm: AccountViewModel, job: suspend () -> Unit, handler: (AccountState, Throwable) -> AccountState) =
        vm.viewModelScope.launch {
            try {
                job()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                vm.mutableState.update { handler(it, e) }
            }
        }
}
