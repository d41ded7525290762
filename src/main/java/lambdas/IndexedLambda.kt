package lambdas

import android.content.Context
import diskcache.DiskCache
import java.io.File
import java.io.IOException

class IndexedLambda(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // The image disk cache under the app's cache folder, or null when it can't be opened.
        25 -> try {
            DiskCache(File((second as Context).cacheDir, "stripe_image_disk_cache"), 10L * 1024 * 1024)
        } catch (e: IOException) {
            null
        }

        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
