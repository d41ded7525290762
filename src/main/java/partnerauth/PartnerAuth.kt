/*
 * Keeps partner authentication state as two async values and drives it through function objects
 * run against the state. The action object either authenticates with the action stored in the
 * status or cancels. In both cases it writes Loading, then Success or Fail, into authorization
 * through the view model's execute. The reducer object resets the status to Uninitialized.
 */
package partnerauth

import presentation.Async
import presentation.PaneViewModel
import presentation.Uninitialized

enum class AuthenticationAction { AUTHENTICATING }

data class AuthenticationStatus(val action: AuthenticationAction)

data class PartnerAuthState(
    val authenticationStatus: Async<AuthenticationStatus> = Uninitialized,
    val authorization: Async<Any?> = Uninitialized,
)

/** Authenticates with the partner through the backend. */
fun interface PartnerAuthenticator {
    suspend fun authenticate(action: AuthenticationAction): Any?
}

/** Cancels the partner authentication at the backend. */
fun interface PartnerAuthCanceller {
    suspend fun cancel(): Any?
}

class PartnerAuthViewModel(val authenticator: PartnerAuthenticator, val canceller: PartnerAuthCanceller) :
    PaneViewModel<PartnerAuthState>(PartnerAuthState())

/** Actions run with the current state: 0 authenticates with the status's action, 1 cancels. */
class PartnerAuthActions(private val viewModel: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        val viewModel = viewModel as PartnerAuthViewModel
        // Used by both branches, so a cancel's result also lands in authorization.
        val storeAuthorization = { s: Any?, async: Any? -> (s as PartnerAuthState).copy(authorization = async as Async<*>) }
        if (kind == 0) {
            // The status must already hold a value. Uninitialized, Fail, or Loading with no value
            // gives null, and !! throws NullPointerException.
            val action = (state as PartnerAuthState).authenticationStatus()!!.action
            viewModel.execute({ viewModel.authenticator.authenticate(action) }, storeAuthorization)
        } else {
            viewModel.execute(viewModel.canceller::cancel, storeAuthorization)
        }
        return Unit
    }
}

/** State reducers; kind 0 clears the authentication status. */
class PartnerAuthReducers(kind: Int) : (Any?) -> Any? {
    /**
     * Leaves authorization as it is.
     */
    override fun invoke(state: Any?) = (state as PartnerAuthState).copy(authenticationStatus = Uninitialized)
}
