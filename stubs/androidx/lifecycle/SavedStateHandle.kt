// Stand-in for androidx.lifecycle's SavedStateHandle: a map of saved values by key.
package androidx.lifecycle

class SavedStateHandle {
    private val values = HashMap<String, Any?>()

    operator fun get(key: String): Any? = values[key]

    operator fun set(key: String, value: Any?) {
        values[key] = value
    }
}
