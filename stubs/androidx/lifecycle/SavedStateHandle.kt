// Stand-in for androidx.lifecycle's SavedStateHandle: a map of saved values by key.
package androidx.lifecycle

class SavedStateHandle {
    private val values = HashMap<String, Any?>()

    /** The value under key, null when absent. */
    fun b(key: String): Any? = values[key]

    /** Stores value under key. */
    fun e(value: Any?, key: String) {
        values[key] = value
    }

    operator fun get(key: String): Any? = values[key]

    operator fun set(key: String, value: Any?) {
        values[key] = value
    }
}
