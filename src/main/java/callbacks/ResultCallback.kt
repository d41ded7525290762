package callbacks

// A string result or error delivered to a task.
interface ResultCallback {
    fun setResult2(result: String?)
    fun onError(e: String?)
}
