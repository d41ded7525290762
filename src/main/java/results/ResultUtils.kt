package results

object ResultUtils {
    // Wraps the throwable as a failed Result.
    @JvmStatic
    fun failure(e: Throwable): Any = Result.failure<Any?>(e)
}
