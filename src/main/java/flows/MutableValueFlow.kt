package flows

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/** A MutableStateFlow with the updateState of Java callers. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class MutableValueFlow<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    /** A null expected sets the value unconditionally, as StateFlow's setter does; else compare-and-set. */
    fun updateState(expected: T?, newState: T): Boolean =
        if (expected == null) { value = newState; true } else compareAndSet(expected, newState)
}

/** Holds a view model's state flow. */
class StateHolder<T>(@JvmField val flow: MutableValueFlow<T>)
