/*
 * ToggleViewModel exposes a mutable ToggleState flow that starts out collapsed.
 */
package toggle

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ToggleViewModel : ViewModel() {
    val state = MutableStateFlow(ToggleState())
}

data class ToggleState(val isCollapsed: Boolean = true)
