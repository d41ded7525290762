package edits

import diskcache.CacheEntry
import diskcache.DiskCache
import java.io.FileOutputStream
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

// An edit of one cache entry, written to its dirty file until DiskCache.completeEdit.
class CacheEditor(val cache: DiskCache, @JvmField val entry: CacheEntry) {
    var hasErrors = false

    // A failed write marks the edit as failed instead of throwing.
    fun newOutputStream(): OutputStream = object : FilterOutputStream(FileOutputStream(entry.dirtyFile)) {
        override fun write(b: Int) = guard { out.write(b) }
        override fun write(b: ByteArray, off: Int, len: Int) = guard { out.write(b, off, len) }
        override fun flush() = guard { out.flush() }
        override fun close() = guard { out.close() }
    }

    private fun guard(block: () -> Unit) {
        try {
            block()
        } catch (e: IOException) {
            hasErrors = true
        }
    }

    fun abort() = DiskCache.completeEdit(cache, this, false)
}
