/*
 * Holds one of four modes, fixed at construction and read back.
 */
package modes

enum class Mode { FIRST, SECOND, THIRD, FOURTH }

class ModeHolder(private val current: Mode) {
    fun mode(): Mode = current
}
