package presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import flows.MutableValueFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A pane's view model: its state, and the jobs that write their results into it through reducers. */
abstract class PaneViewModel<S>(initial: S) : ViewModel() {
    val stateFlow = MutableValueFlow(initial)

    fun withState(action: (Any?) -> Any?) {
        action(stateFlow.value)
    }

    @Suppress("UNCHECKED_CAST")
    fun setState(reducer: (Any?) -> Any?) {
        stateFlow.update { reducer(it) as S }
    }

    /** Runs [job] in viewModelScope, see [runJob]. */
    fun execute(job: suspend () -> Any?, reducer: (Any?, Any?) -> Any?): Job =
        viewModelScope.launch { runJob(job, reducer) }

    /** Writes Loading, then the job's Success or Fail, into the state through [reducer]. */
    suspend fun runJob(job: suspend () -> Any?, reducer: (Any?, Any?) -> Any?) {
        setState { reducer(it, Loading(null)) }
        val result = try {
            Success(job())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Fail(e)
        }
        setState { reducer(it, result) }
    }
}
