/*
 * Holds a CheckoutState in a MutableStateFlow; the getters read its current value, and update
 * swaps in a whole new state.
 */
package checkout

import kotlinx.coroutines.flow.MutableStateFlow

data class CheckoutState(
    val attempt: Int,
    val isProcessing: Boolean,
    val isEnabled: Boolean,
    val isConfirmed: Boolean,
)

/** Holds the current checkout state and replaces it on update. */
class CheckoutController(initial: CheckoutState) {
    val state = MutableStateFlow(initial)

    val isProcessing get() = state.value.isProcessing

    val isConfirmed get() = state.value.isConfirmed

    fun isEnabled() = state.value.isEnabled

    /**
     * Replaces the whole state; an equal value does not reach collectors again.
     */
    fun update(state: CheckoutState) {
        this.state.value = state
    }
}
