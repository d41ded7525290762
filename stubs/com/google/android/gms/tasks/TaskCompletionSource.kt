// Stand-in for Play services' TaskCompletionSource: completes its task with a result or an exception.
package com.google.android.gms.tasks

class TaskCompletionSource<TResult> {
    private var done = false
    private var error: Exception? = null

    val task: Task<TResult> = object : Task<TResult>() {
        override val exception get() = error
        override val isComplete get() = done
    }

    fun setResult(result: TResult) {
        done = true
    }

    fun setException(e: Exception) {
        error = e
        done = true
    }
}
