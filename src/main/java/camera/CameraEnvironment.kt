package camera

import android.os.HandlerThread
import java.util.concurrent.Executor

/** The camera runtime's shared state: its coordinator, background thread (if any) and executor. */
class CameraEnvironment(
    val coordinator: CameraCoordinator,
    val backgroundThread: HandlerThread?,
    val executor: Executor
)

class CameraCoordinator(val stateCache: CameraStateCache, val availabilityTracker: AvailabilityTracker)

/** The cameras by id in each state; read and written under [lock]. */
class CameraStateCache {
    val lock = Any()
    val openEntries = HashMap<String, Any?>()
    val closingEntries = HashMap<String, Any?>()
    val idleEntries = HashMap<String, Any?>()
    val pendingEntries = HashMap<String, Any?>()
    var openCount = 0
}

/** Whether each camera, by id, is available. */
class AvailabilityTracker {
    val availability = HashMap<String, Boolean>()

    fun reset() = availability.clear()
}
