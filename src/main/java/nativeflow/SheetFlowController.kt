package nativeflow

import android.os.Parcel
import android.os.Parcelable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The native connections flow: its state, the current pane and the last state of each pane. */
class SheetFlowController {
    val stateFlow = MutableStateFlow(SheetFlowState())
    val paneState = MutableStateFlow(PaneState())
    val paneStates = MutableStateFlow<Map<Any?, PaneState>>(emptyMap())

    /** Ends the flow: the activity closes with the result, or with the error as a [FlowFailure]. */
    fun finish(result: Parcelable? = null, error: Throwable? = null) {
        stateFlow.update { it.copy(viewEffect = CloseWithResult(error?.let(::FlowFailure) ?: result)) }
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

data class CloseWithResult(val result: Parcelable?) : ViewEffect

/** The result of a flow that failed: its error, which goes through a parcel serialized. */
class FlowFailure(val error: Throwable) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(error)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FlowFailure> {
            override fun createFromParcel(source: Parcel) = FlowFailure(source.readSerializable() as Throwable)

            override fun newArray(size: Int) = arrayOfNulls<FlowFailure>(size)
        }
    }
}
