// Stand-in for androidx.core's Consumer: takes one value.
package androidx.core.util

fun interface Consumer<T> {
    fun accept(t: T)
}
