package notice

import kotlinx.coroutines.CoroutineScope
import payment.flow.ActionInvoker
import presentation.Async
import presentation.PaneViewModel
import presentation.Uninitialized
import kotlin.coroutines.Continuation

data class NoticeState(val payload: Async<Any?> = Uninitialized)

/** Handed in by the host: hides the notice. */
fun interface DismissHandler {
    fun dismiss()
}

/** Loads the notice's content from the backend. */
fun interface NoticeLoader {
    suspend fun load(): Any?
}

class NoticeViewModel(val dismissHandler: DismissHandler, val loader: NoticeLoader) : PaneViewModel<NoticeState>(NoticeState())

/** Loads the notice into the state's payload. */
class NoticeJob(private val viewModel: NoticeViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.runJob(viewModel.loader::load, ActionInvoker(2))
}
