// Stand-in for Play services' TaskCompletionSource: completes its task with a result or an exception.
package com.google.android.gms.tasks

class TaskCompletionSource<TResult> {
    val task = SourceTask<TResult>()

    fun setResult(result: TResult) {
        task.result = result
        task.isComplete = true
    }

    fun setException(e: Exception) {
        task.exception = e
        task.isComplete = true
    }
}

class SourceTask<TResult> : Task<TResult>() {
    override var exception: Exception? = null
        internal set
    var result: TResult? = null
        internal set
    var isComplete = false
        internal set
}
