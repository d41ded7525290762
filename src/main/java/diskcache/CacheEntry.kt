package diskcache

import edits.CacheEditor
import java.io.File

// One key of the disk cache: its committed file and the file of an edit in progress.
class CacheEntry(private val directory: File, @JvmField val key: String) {
    @JvmField
    var readable = false

    @JvmField
    var length = 0L

    @JvmField
    var currentEditor: CacheEditor? = null

    val cleanFile: File
        get() = File(directory, key)

    val dirtyFile: File
        get() = File(directory, "$key.tmp")
}
