package verification

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.StateFlow
import presentation.Async
import presentation.PaneViewModel
import presentation.Success
import presentation.Uninitialized

/** A started verification: the code was sent to [email]. */
data class VerificationPayload(val email: String)

data class VerificationState(
    val payload: Async<VerificationPayload> = Uninitialized,
    val confirmVerification: Async<Any?> = Uninitialized,
) {
    val isCompleted get() = confirmVerification is Success
}

/** Starts a verification at the backend. */
fun interface VerificationStarter {
    suspend fun startVerification(): VerificationPayload
}

/** Confirms a verification at the backend. */
fun interface VerificationConfirmer {
    suspend fun confirmVerification(payload: VerificationPayload): Any?
}

/** Handed in by the host: ends the flow once verified. */
fun interface CompletionHandler {
    fun complete()
}

class StateHolder<S>(val state: StateFlow<S>)

class VerificationViewModel(
    val completionHandler: CompletionHandler,
    val starter: VerificationStarter,
    val confirmer: VerificationConfirmer,
) :
    PaneViewModel<VerificationState>(VerificationState()) {
    val stateHolder = StateHolder(stateFlow)
}

class VerificationJob(private val viewModel: VerificationViewModel, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke() = viewModel.starter.startVerification()
}

class ConfirmVerificationJob(
    private val viewModel: VerificationViewModel,
    private val payload: VerificationPayload,
    completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke() = viewModel.confirmer.confirmVerification(payload)
}

/** Reducers of the verification state; kind 1 stores the started verification in payload. */
class VerificationReducers(kind: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any?, async: Any?) = (state as VerificationState).copy(payload = async as Async<VerificationPayload>)
}
