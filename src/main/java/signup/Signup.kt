package signup

import kotlinx.coroutines.CoroutineScope
import presentation.Async
import presentation.PaneViewModel
import presentation.Uninitialized
import kotlin.coroutines.Continuation

data class SignupState(val signup: Async<Any?> = Uninitialized)

/** Signs the user up at the backend. */
fun interface SignupApi {
    suspend fun signUp(): Any?
}

class SignupViewModel(val api: SignupApi) : PaneViewModel<SignupState>(SignupState())

/** Signs up and stores the result in the state. */
class SignupJob(private val viewModel: SignupViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.runJob(viewModel.api::signUp) { state, async -> (state as SignupState).copy(signup = async as Async<*>) }
}
