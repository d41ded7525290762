package errors

class StoredError(val error: Throwable?)

/** Keeps the error that sent the flow to the error pane. */
class ErrorRepository {
    private var stored: StoredError? = null

    fun get(): StoredError? = stored

    fun set(error: StoredError?) {
        stored = error
    }
}
