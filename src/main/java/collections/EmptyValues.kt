/*
 * One shared empty set, exposed under two names that refer to the same object.
 */
package collections

class EmptyValues private constructor() {
    companion object {
        @JvmField
        val INSTANCE: Set<Nothing> = emptySet()

        @JvmField
        val instance = INSTANCE
    }
}
