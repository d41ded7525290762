/*
 * Copies an array into a LinkedHashSet, dropping duplicates and keeping first-seen order.
 */
package collections

object ArrayConversions {
    fun toCollection(array: Array<String>): Collection<String> = array.toCollection(LinkedHashSet())
}
