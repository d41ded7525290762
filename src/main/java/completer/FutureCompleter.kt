package completer

import java.util.concurrent.CompletableFuture

/** The completing side of [future]: set completes it with a value, setException fails it. */
class FutureCompleter {
    val future = CompletableFuture<Any?>()

    fun set(value: Any?) = future.complete(value)

    fun setException(t: Throwable) = future.completeExceptionally(t)
}
