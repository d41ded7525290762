package errors

class StoredError(val error: Throwable?)

/** Keeps the error that sent the flow to the error pane. */
class ErrorRepository(private val stored: StoredError?) {
    fun get(): StoredError? = stored
}
