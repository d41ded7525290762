/*
 * Declares a single-method interface, so a lambda can supply close.
 */
package dismiss

fun interface Closer {
    fun close()
}
