package warmup

import kotlinx.coroutines.CoroutineScope
import presentation.Async
import presentation.PaneViewModel
import presentation.Uninitialized
import kotlin.coroutines.Continuation

/** Warms the session up at the backend. */
fun interface WarmupApi {
    suspend fun warmUp(): Any?
}

class WarmupViewModel(val api: WarmupApi) : PaneViewModel<Async<Any?>>(Uninitialized)

/** Warms up; the state is the warm-up's result. */
class WarmupJob(private val viewModel: WarmupViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runJob(viewModel.api::warmUp) { _, async -> async }
}
