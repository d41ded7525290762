/*
 * Keeps settings in a mutable map, empty by default; count returns its size.
 */
package settings

class SettingsStore(val settings: MutableMap<String, Any?> = mutableMapOf()) {
    fun count(): Int = settings.size
}
