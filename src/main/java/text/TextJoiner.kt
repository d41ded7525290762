/*
 * join concatenates both strings, and a null becomes "null", so join(null, "b") gives "nullb".
 */
package text

object TextJoiner {
    fun join(a: String?, b: String?): String = a + b
}
