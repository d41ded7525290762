package camera

class CameraEvent

class CameraRequest

/** The result of a capture saved to storage. */
class SavedImageResult

/** A capture failure. */
class ImageCaptureError(message: String) : Exception(message)

interface CameraResource {
    fun release()
}

/** An in-memory captured image; it must be closed when nobody will receive it. */
fun interface CapturedImage : AutoCloseable

interface RequestProcessor {
    fun process(request: CameraRequest)
}
