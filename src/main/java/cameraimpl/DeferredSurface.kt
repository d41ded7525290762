package cameraimpl

import android.util.Log
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/** A surface that may be provided later; counts the live and the used surfaces of the process. */
class DeferredSurface {
    val lock = Any()
    var closed = false
    var useCount = 0

    /** Completes when the surface is terminated. */
    val terminationFuture = CompletableFuture<Any?>()

    init {
        SURFACE_COUNT.incrementAndGet()
    }

    fun printGlobalDebugCounts(totalCount: Int, usedCount: Int, prefix: String) {
        Log.d("DeferrableSurface", "$prefix[total_surfaces=$totalCount, used_surfaces=$usedCount]($this)")
    }

    companion object {
        @JvmField
        val SURFACE_COUNT = AtomicInteger()
        @JvmField
        val USED_COUNT = AtomicInteger()
    }
}
