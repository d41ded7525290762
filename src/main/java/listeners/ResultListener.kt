/*
 * A single-method callback that receives one value, which may be null.
 */
package listeners

fun interface ResultListener {
    fun invoke(value: Any?)
}
