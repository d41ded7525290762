package lambdas

import android.content.Context
import diskcache.DiskCache
import java.io.File
import java.io.IOException

// Only kind 25 is built: the image disk cache under the app's cache folder, or null when it can't be opened.
class IndexedLambda(kind: Int, first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? = try {
        DiskCache(File((second as Context).cacheDir, "stripe_image_disk_cache"), 10L * 1024 * 1024)
    } catch (e: IOException) {
        null
    }
}
