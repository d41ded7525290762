/*
 * An error pane's view model whose state starts Uninitialized, plus a job that runs the payload
 * loader through runJob. The state goes to Loading, then to Success or Fail.
 */
package payment.flow

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import domain.EventBus
import domain.SyncFetcher
import errors.ErrorRepository
import kotlinx.coroutines.CoroutineScope
import presentation.PaneViewModel
import presentation.Uninitialized
import routes.NavigationManager
import kotlin.coroutines.Continuation

class ErrorViewModel(
    val navigationManager: NavigationManager,
    val eventBus: EventBus,
    val syncFetcher: SyncFetcher,
    val errorRepository: ErrorRepository,
) : PaneViewModel<ErrorState>(ErrorState(Uninitialized)) {
    companion object {
        @JvmField val PANE = Pane.ERROR
    }
}

/** Loads the error pane's payload into its state. */
class ErrorJob(private val viewModel: ErrorViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Cancellation passes through runJob uncaught, and any other exception becomes Fail.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runJob(PayloadLoader(viewModel), ActionInvoker(1))
}
