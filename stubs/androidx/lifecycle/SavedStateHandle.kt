// Stand-in for androidx.lifecycle's SavedStateHandle: values by key over a map.
package androidx.lifecycle

class SavedStateHandle {
    private val values = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = values[key] as T?

    operator fun set(key: String, value: Any?) {
        values[key] = value
    }
}
