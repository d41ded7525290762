// Stand-in for Play services' Task: the result of an asynchronous call, read for its exception.
package com.google.android.gms.tasks

abstract class Task<TResult> {
    abstract val exception: Exception?
}
