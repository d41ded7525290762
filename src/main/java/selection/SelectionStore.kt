/*
 * SelectionStore publishes the current Selection as a StateFlow that starts at null;
 * SelectionHolder wraps one store.
 */
package selection

import kotlinx.coroutines.flow.MutableStateFlow

/** The current selection. */
class SelectionStore {
    val stateFlow = MutableStateFlow<Selection?>(null)

    fun update(selection: Selection?) {
        stateFlow.value = selection
    }
}

class SelectionHolder(val selection: SelectionStore)
