package coordinator

import kotlinx.coroutines.flow.MutableStateFlow
import tracking.EventTracker

/** Holds the destination that the flow shows. */
class FlowCoordinator {
    val destination = MutableStateFlow<Any?>(null)

    companion object {
        /** Navigates to destination; mask 6 leaves both options at their defaults. */
        @JvmStatic
        fun navigate(coordinator: FlowCoordinator, destination: Any, mask: Int) {
            coordinator.destination.value = destination
        }
    }
}

object AnalyticsHolder {
    /** Null until analytics is set up; tracking is skipped meanwhile. */
    @JvmField var tracker: EventTracker? = null
}
