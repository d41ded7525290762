// Stand-in for the Compose runtime's composer: draws nothing, records each call in order.
package androidx.compose.runtime

open class Composer {
    @JvmField val calls = mutableListOf<String>()

    fun d0(flags: Int) { calls += "d0($flags)" }
    fun b(key: Int, content: Any?) { calls += "b($key, $content)" }
    fun U(offset: Int) { calls += "U($offset)" }
    fun q(flag: Boolean) { calls += "q($flag)" }
    fun T(key: Int) { calls += "T($key)" }
    fun emit(node: Any?, flags: Int) { calls += "emit($node, $flags)" }
}

// The stand-in never skips a composable, so changed flags pass on as they are.
fun updateChangedFlags(flags: Int): Int = flags
