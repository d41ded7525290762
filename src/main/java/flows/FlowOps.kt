package flows

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Helpers over values and state flows. */
object FlowOps {
    /** Refuses a negative value. */
    fun validate(value: Int) {
        require(value >= 0) { "Invalid value: $value" }
    }

    /** Read-only state flow holding [transform] of [source]'s value, computed when read. */
    fun mapState(source: StateFlow<*>, transform: (Any?) -> Any?): StateFlow<*> = MappedStateFlow(source, transform)

    /** State flow that always holds [value]. */
    fun stateOf(value: Any?): StateFlow<*> = MutableStateFlow(value).asStateFlow()

    @OptIn(ExperimentalForInheritanceCoroutinesApi::class)
    private class MappedStateFlow(val source: StateFlow<*>, val transform: (Any?) -> Any?) : StateFlow<Any?> {
        override val value: Any? get() = transform(source.value)

        override val replayCache: List<Any?> get() = listOf(value)

        override suspend fun collect(collector: FlowCollector<Any?>): Nothing {
            source.map(transform).distinctUntilChanged().collect(collector)
            awaitCancellation()
        }
    }
}
