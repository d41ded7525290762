// Stand-in for an obfuscated Compose store: its current state (Y_2 among them) and a mark set through e.
package u2

class N_2 {
    @JvmField val h = StateHolder()
    var marked = false

    companion object {
        @JvmStatic
        fun e(store: N_2, flag: Boolean) { store.marked = flag }
    }
}

class StateHolder {
    var value: Any? = null

    fun h(): Any? = value
}

object Y_2
