// Stand-in for Play services' TaskCompletionSource: completes its task with a result or an exception.
package com.google.android.gms.tasks

class TaskCompletionSource<TResult> {
    private var value: TResult? = null
    private var error: Exception? = null
    val task: Task<TResult> = object : Task<TResult>() {
        override val exception get() = error
        override val result get() = value
    }

    fun setResult(result: TResult) {
        value = result
    }

    fun setException(e: Exception) {
        error = e
    }
}
