/*
 * Implementations receive each QueuedTask through process, one task per call.
 */
package taskqueue

import taskmodel.QueuedTask

interface TaskHandler {
    fun process(task: QueuedTask)
}
