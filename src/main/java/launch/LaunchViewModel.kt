package launch

import androidx.lifecycle.SavedStateHandle
import customers.CustomerProvider
import flows.MutableValueFlow
import inject.ValueProvider
import launchdetails.LaunchDetails
import launcher.DefaultMode
import launcher.FlowLauncher
import launcher.LaunchMode

class LaunchArgs(
    @JvmField val primaryId: String?,
    @JvmField val fallbackId: String?,
    @JvmField val immediate: Boolean,
    @JvmField val withCustomer: Boolean,
    @JvmField val label: String?,
    @JvmField val details: LaunchDetails,
)

/** launching: a launch was asked for; result: null until a result is recorded. */
data class LaunchState(@JvmField val launching: Boolean = false, @JvmField val result: Any? = null) {
    companion object {
        /** Positional copy: bit i of mask keeps field i. */
        @JvmStatic
        fun copy(state: LaunchState, launching: Boolean, result: Any?, mask: Int) =
            LaunchState(if (mask and 1 != 0) state.launching else launching, if (mask and 2 != 0) state.result else result)
    }
}

/** Reads the current state. */
class StateSource(@JvmField val current: () -> LaunchState)

/** Launches the flow once per saved state; the launcher, when there is one, is handed in. */
class LaunchViewModel(
    @JvmField val args: LaunchArgs,
    @JvmField val savedStateHandle: SavedStateHandle,
    @JvmField val customerProvider: CustomerProvider,
    @JvmField val apiConfigProvider: ValueProvider,
    @JvmField val launcher: FlowLauncher?,
    private val customerConfiguration: Any?,
) {
    @JvmField val mutableState = MutableValueFlow(LaunchState())
    @JvmField val stateSource = StateSource { mutableState.value }

    fun customerConfiguration() = customerConfiguration

    fun defaultMode(): LaunchMode = DefaultMode
}
