package domain

import kotlinx.coroutines.flow.MutableSharedFlow

/** Tells listeners to reset before a pane reloads. */
object ResetSignal

class EventBus {
    val events = MutableSharedFlow<Any>()
}
