package lazyvalues

typealias LazyValue<T> = Lazy<T>

object Lazies {
    // Computed once, on the first read of value.
    fun <T> create(initializer: () -> T): LazyValue<T> = lazy(initializer)
}
