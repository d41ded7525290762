/*
 * ConsentJob, when invoked in a coroutine scope, hands the api's acceptConsent to the view model's
 * runJob. The view model starts from a ConsentState whose two requests are both Uninitialized.
 */
package consent

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.coroutines.CoroutineScope
import payment.flow.ActionInvoker
import presentation.Async
import presentation.PaneViewModel
import presentation.Uninitialized
import routes.NavigationManager
import kotlin.coroutines.Continuation

data class ConsentState(
    val acceptConsent: Async<Any?> = Uninitialized,
    val authorizeResult: Async<Any?> = Uninitialized,
)

/** Records the user's consent at the backend. */
fun interface ConsentApi {
    suspend fun acceptConsent(): Any?
}

class ConsentViewModel(val navigationManager: NavigationManager, val api: ConsentApi) :
    PaneViewModel<ConsentState>(ConsentState()) {
    companion object {
        /**
         * Exposed to Java as a static field.
         */
        @JvmField val PANE = Pane.CONSENT
    }
}

/** Accepts the consent; the result goes to acceptConsent. */
class ConsentJob(private val viewModel: ConsentViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * acceptConsent is passed uncalled as a method reference, so the request runs only when runJob
     * invokes it.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runJob(viewModel.api::acceptConsent, ActionInvoker(7))
}
