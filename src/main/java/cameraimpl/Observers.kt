package cameraimpl

import java.util.concurrent.ExecutionException

typealias ValueConsumer = androidx.core.util.Consumer<Any?>

/** Receives an observable's new values or its error. */
interface ValueObserver {
    fun onNewData(value: Any?)
    fun onError(t: Throwable)
}

/** The wrapper posted into live data; holds the observed value. */
class ObservedValue(val value: Any?)

/** An observable whose value, or error, is known when it is made. */
class ImmediateObservable(value: Any?, error: Throwable? = null) {
    val future = ImmediateFuture(value, error)
}

/** A done future: reading [value] throws ExecutionException when it failed. */
class ImmediateFuture(private val result: Any?, private val error: Throwable?) {
    val value: Any?
        get() = if (error == null) result else throw ExecutionException(error)
}
