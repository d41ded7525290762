/*
 * Lists the image formats with their file extensions and bitmap compression formats; formats
 * returns every entry in declaration order.
 */
package imageformat

import android.graphics.Bitmap

@Suppress("DEPRECATION")
enum class ImageFormat(val extensions: List<String>, val compressFormat: Bitmap.CompressFormat?) {
    PNG(listOf(".png"), Bitmap.CompressFormat.PNG),
    JPEG(listOf(".jpg", ".jpeg"), Bitmap.CompressFormat.JPEG),
    WEBP(listOf(".webp"), Bitmap.CompressFormat.WEBP);

    companion object {
        val formats: List<ImageFormat>
            get() = entries
    }
}
