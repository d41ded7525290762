/*
 * TimerViewModel exposes a mutable TimerState flow whose remaining time starts at Duration.ZERO.
 */
package timer

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.Duration

class TimerViewModel : ViewModel() {
    val state = MutableStateFlow(TimerState())
}

data class TimerState(val remaining: Duration = Duration.ZERO)
