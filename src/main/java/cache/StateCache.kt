package cache

import java.util.concurrent.atomic.AtomicReference

/** Holds the state emitted most recently. */
class StateCache {
    val latest = AtomicReference<CachedState?>()
}

class CachedState
