package nativeflow

import android.os.Parcelable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The native connections flow: its state, the current pane and the last state of each pane. */
class SheetFlowController {
    val stateFlow = MutableStateFlow(SheetFlowState())
    val paneState = MutableStateFlow(PaneState())
    val paneStates = MutableStateFlow<Map<Any?, PaneState>>(emptyMap())

    /** Ends the flow: the activity closes with the result or the error. */
    fun finish(result: Parcelable? = null, error: Throwable? = null) {
        stateFlow.update { it.copy(viewEffect = CloseWithResult(result, error)) }
    }
}

data class SheetFlowState(val closeState: ClosePending? = null, val viewEffect: ViewEffect? = null)

data class PaneState(
    val loading: Boolean = false,
    val content: Any? = null,
    val enabled: Boolean = true,
    val error: Throwable? = null
)

object ClosePending

/** What the activity does next. */
sealed interface ViewEffect

data class OpenUrl(val url: String) : ViewEffect

data class CloseWithResult(val result: Parcelable?, val error: Throwable? = null) : ViewEffect
