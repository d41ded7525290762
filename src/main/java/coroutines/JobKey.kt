/*
 * Exposes the coroutine context key of Job to Java as a static field.
 */
package coroutines

import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object JobKey {
    @JvmField
    val instance: CoroutineContext.Key<Job> = Job
}
