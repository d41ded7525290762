// Stand-in for the Compose runtime's composer: draws nothing, records each call in order.
package androidx.compose.runtime

open class Composer {
    @JvmField val calls = mutableListOf<String>()

    fun d0(flags: Int) { calls += "d0($flags)" }
    fun b(key: Int, content: Any?) { calls += "b($key, $content)" }
    fun U(offset: Int) { calls += "U($offset)" }
    fun q(flag: Boolean) { calls += "q($flag)" }
    fun T(key: Int) { calls += "T($key)" }
}

/** The changed flags of a restarted composable: a restart passes them on as they are. */
fun updateChangedFlags(flags: Int): Int = flags
