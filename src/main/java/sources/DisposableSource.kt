/*
 * Single-method interface whose dispose returns any nullable value; a lambda can serve as one.
 */
package sources

fun interface DisposableSource {
    fun dispose(): Any?
}
