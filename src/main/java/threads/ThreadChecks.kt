/*
 * checkMainThread throws IllegalStateException when it is called off the main looper's thread.
 */
package threads

import android.os.Looper

object ThreadChecks {
    fun checkMainThread() = check(Looper.getMainLooper().isCurrentThread) { "Not in application's main thread" }
}
