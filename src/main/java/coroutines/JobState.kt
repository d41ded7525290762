package coroutines

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job

object JobState {
    // Reads a job's link to its parent, null when it has none.
    object parentHandle {
        @OptIn(ExperimentalCoroutinesApi::class)
        fun get(job: Job): Any? = job.parent?.let { ParentLink(it) }
    }
}

class ParentLink(@JvmField val parent: Job?)
