/*
 * ReviewJob runs as a suspending block over a CoroutineScope and only awaits the view model's
 * Reviewer.review; ReviewViewModel also carries a close action.
 */
package review

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The backend side of the review. */
interface Reviewer {
    suspend fun review()
}

class ReviewViewModel(internal val reviewer: Reviewer, @JvmField val closeAction: Runnable) : ViewModel()

class ReviewJob(private val vm: ReviewViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.reviewer.review()
}
