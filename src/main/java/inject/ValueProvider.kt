package inject

fun interface ValueProvider<T> {
    fun get(): T
}
