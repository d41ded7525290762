/*
 * Wires measurement parts to app storage. Session values persist in a private shared-preferences
 * file, and events and user properties collect in memory. A tracker marks session starts on the
 * elapsed-realtime clock, and upload responses feed a count of failures in a row. The companion's
 * checks throw when a component is null, and SessionComponent refuses main-thread calls and a
 * missing service. Preference writes go through apply, so they are queued to disk without blocking
 * the caller.
 */
package measurement

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import java.io.IOException

// Measurement service: persisted session values, a logger, the event frontend and the activity tracker.
class MeasurementService(context: Context) {
    /**
     * All four session values live in this one file, and each wrapper below reads or writes a
     * single key of it.
     */
    val preferences = SessionPreferences(context.getSharedPreferences("measurement", Context.MODE_PRIVATE))
    val logger = MeasurementLogger()
    val frontend = MeasurementFrontend()
    private val tracker = ActivityTracker()
    var enabled = true

    fun activityTracker() = tracker

    fun isEnabled() = enabled

    companion object {
        fun checkPreferences(preferences: SessionPreferences?) = checkCreated(preferences)

        fun checkLogger(logger: MeasurementLogger?) = checkCreated(logger)

        fun checkComponent(frontend: MeasurementFrontend?) = checkCreated(frontend)

        private fun checkCreated(component: Any?) {
            // Throws IllegalStateException for a null component, and a non-null one passes without
            // effect.
            if (component == null) throw IllegalStateException("Component not created")
        }
    }
}

// The component that runs sessions; service is null until the measurement service exists.
class SessionComponent(val service: MeasurementService?) {
    /**
     * check throws IllegalStateException when called on the main looper's thread.
     */
    fun checkOnWorkerThread() = check(!Looper.getMainLooper().isCurrentThread) { "Call expected from worker thread" }

    /**
     * Throws IllegalStateException when the service is null.
     */
    fun checkInitialized() = check(service != null) { "Not initialized" }
}

class SessionPreferences(prefs: SharedPreferences) {
    val startNewSession = BooleanPref(prefs, "start_new_session")
    /**
     * isSessionExpired compares against this value. For example, a stored 1,000,000 and a now of
     * 2,900,000 differ by 1,900,000, which is over 1,800,000, so the session is expired. A gap of
     * exactly 1,800,000 is not.
     */
    val lastSessionTimestamp = LongPref(prefs, "last_session_timestamp")
    val sessionId = LongPref(prefs, "session_id")
    val referrer = StringPref(prefs, "referrer")

    // A session expires 30 minutes after its last timestamp.
    fun isSessionExpired(nowMillis: Long) = nowMillis - lastSessionTimestamp.get() > 30 * 60 * 1000L
}

class BooleanPref(private val prefs: SharedPreferences, private val key: String) {
    /**
     * An unset key reads as false.
     */
    fun get() = prefs.getBoolean(key, false)

    fun set(value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}

class LongPref(private val prefs: SharedPreferences, private val key: String) {
    /**
     * An unset key reads as 0.
     */
    fun get() = prefs.getLong(key, 0L)

    /**
     * apply updates the in-memory value at once, so a get right after sees it, and the disk write
     * follows later.
     */
    fun update(value: Long) = prefs.edit().putLong(key, value).apply()
}

class StringPref(private val prefs: SharedPreferences, private val key: String) {
    /**
     * Null when the key is unset.
     */
    fun read(): String? = prefs.getString(key, null)
}

class MeasurementLogger {
    val verbose = LogChannel(Log.VERBOSE)
}

class LogChannel(private val priority: Int) {
    /**
     * Every channel logs under the same tag, at the priority given on creation.
     */
    fun log(message: String) = Log.println(priority, "Measurement", message)

    fun logValue(value: Any?, message: String) = log("$message: $value")
}

class ActivityTracker {
    // Elapsed realtime at which the current session's activity tracking began.
    var sessionStartMillis = 0L

    fun resetSession() {
        // Uses elapsedRealtime, which keeps counting through sleep and is not wall-clock time.
        sessionStartMillis = SystemClock.elapsedRealtime()
    }
}

data class LoggedEvent(val origin: String, val name: String, val params: Bundle?, val timestampMillis: Long)

// Logs events and user properties for the next upload.
class MeasurementFrontend {
    val events = ArrayList<LoggedEvent>()
    val userProperties = HashMap<String, Any?>()

    /**
     * Records the event exactly as logEvent does.
     */
    fun logEventInternal(origin: String, name: String, params: Bundle?, b1: Boolean, b2: Boolean, timestampMillis: Long) =
        logEvent(origin, name, params, timestampMillis)

    fun logEvent(origin: String, name: String, params: Bundle?, timestampMillis: Long) {
        // Events stay in arrival order, and nothing here removes them.
        events.add(LoggedEvent(origin, name, params, timestampMillis))
    }

    fun setUserProperty(timestampMillis: Long, value: Any?, origin: String, name: String) {
        // Keyed only by name, so a second value under the same name replaces the first. The
        // timestamp and origin are not stored.
        userProperties[name] = value
    }
}

// Handles the response of an upload; counts the failed uploads in a row.
class UploadService {
    var failedUploads = 0

    fun handleResponse(s: String?, code: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?) {
        // Only a 2xx status with no error counts as success. For example, 204 resets the count,
        // while 304 or any IOException adds one.
        if (error == null && code in 200..299) {
            failedUploads = 0
        } else {
            failedUploads++
            Log.w("Measurement", "Upload $s failed, status $code", error)
        }
    }
}
