package results

object ResultUtils {
    /** The throwable as a failed Result. */
    @JvmStatic
    fun createFailure(e: Throwable): Any = Result.failure<Any?>(e)
}
