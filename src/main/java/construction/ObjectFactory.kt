package construction

// Creates a new instance of one type.
interface ObjectFactory<T> {
    fun createInstance(): T
}
