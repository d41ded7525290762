/*
 * Wraps a builder function; superbuild runs it afresh on every call.
 */
package factories

class Holder(private val build: () -> Any?) {
    fun superbuild(): Any? = build()
}
