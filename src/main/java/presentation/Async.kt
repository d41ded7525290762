package presentation

import asyncresult.AsyncResult

/** The state of a job's result: not started, loading, succeeded or failed. invoke() gives its value, if any. */
sealed class Async<out T> : AsyncResult {
    abstract operator fun invoke(): T?
}

object Uninitialized : Async<Nothing>() {
    override fun invoke() = null
}

data class Loading<out T>(val value: T? = null) : Async<T>() {
    override fun invoke() = value
}

data class Success<out T>(val value: T) : Async<T>() {
    override fun invoke() = value
}

data class Fail<out T>(val error: Throwable) : Async<T>() {
    override fun invoke() = null
}
