// Stand-in for androidx.lifecycle's Observer: receives each new value of live data.
package androidx.lifecycle

fun interface Observer<T> {
    fun onChanged(value: T)
}
