/*
 * Wraps a Link starter in a view model and runs its start from a coroutine job.
 */
package link

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Starts the Link flow. */
interface LinkStarter {
    suspend fun start()
}

class LinkViewModel(internal val starter: LinkStarter) : ViewModel()

class LinkStartJob(private val vm: LinkViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the starter's start returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = vm.starter.start()
}
