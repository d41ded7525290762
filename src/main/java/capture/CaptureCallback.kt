package capture

import android.graphics.Bitmap
import camera.CapturedImage
import camera.ImageCaptureError
import camera.SavedImageResult

interface CaptureCallback {
    fun onCaptureSuccess(image: CapturedImage)
    fun onImageSaved(result: SavedImageResult)
    fun onPostviewBitmapAvailable(bitmap: Bitmap)
    fun onError(error: ImageCaptureError)
}

/** Hands the captured in-memory image to the callback, or closes it when there is none. */
class ImageCapturedRunnable(private val dispatcher: CaptureCallbackDispatcher, private val image: CapturedImage) : Runnable {
    override fun run() {
        val callback = dispatcher.callback
        if (callback == null) image.close() else callback.onCaptureSuccess(image)
    }
}
