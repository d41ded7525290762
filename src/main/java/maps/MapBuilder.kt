/*
 * Builds a read-only map with one entry from a key-value pair.
 */
package maps

object MapBuilder {
    fun singleton(pair: Pair<Any?, Any?>): Map<Any?, Any?> = mapOf(pair)
}
