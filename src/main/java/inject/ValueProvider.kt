/*
 * Declares a single-method interface, so a lambda can supply a value.
 */
package inject

fun interface ValueProvider {
    fun get(): Any?
}
