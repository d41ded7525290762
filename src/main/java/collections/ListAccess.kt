/*
 * Returns a list's first element; null means an empty list or a null first element.
 */
package collections

object ListAccess {
    fun elementOrNull(list: List<*>): Any? = list.firstOrNull()
}
