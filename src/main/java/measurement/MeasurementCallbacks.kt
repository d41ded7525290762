package measurement

import android.os.Bundle
import java.io.IOException

// A custom event (origin, event name, params).
interface EventCallback {
    fun onCustomEvent(origin: String?, name: String?, bundle: Bundle?)
}

// The end of an upload: id, status code, error, response body and headers.
interface NetworkCallback {
    fun onFailure(resultData: String?, code: Int, error: IOException?, body: ByteArray?, headers: Map<*, *>?)
}
