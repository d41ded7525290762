package callbacks

// A string result or error delivered to a task.
interface ResultCallback {
    fun setResult(result: String?)
    fun onError(e: String?)
}
