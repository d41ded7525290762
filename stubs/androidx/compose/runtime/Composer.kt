// Stand-in for the Compose runtime's composer: draws nothing, records each call in order.
package androidx.compose.runtime

import android.content.Context

open class Composer {
    @JvmField val calls = mutableListOf<String>()

    /** What the composables asked for, in order. */
    @JvmField val nodes = mutableListOf<Node>()

    /** The composition's LocalContext, where resources are read. */
    @JvmField var context: Context? = null

    fun d0(flags: Int) { calls += "d0($flags)" }
    fun b(key: Int, content: Any?) { calls += "b($key, $content)" }
    fun U(offset: Int) { calls += "U($offset)" }
    fun q(flag: Boolean) { calls += "q($flag)" }
    fun T(key: Int) { calls += "T($key)" }
    fun emit(node: Any?, flags: Int) { calls += "emit($node, $flags)" }

    fun node(name: String, vararg args: Pair<String, Any?>) { nodes += Node(name, args.toMap()) }

    /** Runs [content] as this composer's composition (what a host's setContent does). */
    fun compose(content: @Composable () -> Unit) {
        val outer = running.get()
        running.set(this)
        try { content() } finally { running.set(outer) }
    }
}

data class Node(val name: String, val args: Map<String, Any?>)

private val running = ThreadLocal<Composer>()

/** The composer of the composition running on this thread. */
val currentComposer: Composer get() = running.get() ?: error("Not in a composition")

// The stand-in never skips a composable, so changed flags pass on as they are.
fun updateChangedFlags(flags: Int): Int = flags
