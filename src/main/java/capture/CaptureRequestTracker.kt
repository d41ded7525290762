package capture

import completer.FutureCompleter

/** The state of one capture request, from the capture to its final result. */
class CaptureRequestTracker(val dispatcher: CaptureCallbackDispatcher) {
    var aborted = false

    /** Completed once the image has been captured (onImageCaptured()). */
    val captureCompletion = FutureCompleter()

    /** True once the final result (image, saved file or error) was handed on. */
    var finalResultMarked = false
        private set

    fun markFinalResult() {
        finalResultMarked = true
    }
}

/** One capture request; its results go through [tracker]. */
class CaptureTask(val tracker: CaptureRequestTracker)

/** The requests not yet complete. */
class CaptureRequestQueue {
    val requests = ArrayList<CaptureRequestTracker>()
}
