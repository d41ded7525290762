package web

import androidx.lifecycle.SavedStateHandle
import bridge.BridgeSession
import flows.MutableValueFlow
import listeners.ResultListener

/** The web flow: its view state, bridge session and listeners. */
class WebFlowViewModel(@JvmField val configuration: Any?, @JvmField val savedStateHandle: SavedStateHandle) {
    @JvmField val viewState = MutableValueFlow<Any?>(null)
    @JvmField var bridgeSession: BridgeSession? = null
    @JvmField var resultListener: ResultListener? = null
    @JvmField var loadingListener: ResultListener? = null
    @JvmField var pendingRequest: Any? = null
}

/** The view state while the web flow loads. */
object LoadingState

data class CanceledResult(val outcome: Any?)
