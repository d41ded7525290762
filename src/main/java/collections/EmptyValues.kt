package collections

// The shared empty set.
class EmptyValues private constructor() {
    companion object {
        @JvmField
        val instance: Set<Nothing> = emptySet()
    }
}
