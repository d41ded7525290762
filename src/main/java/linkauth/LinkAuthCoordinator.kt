package linkauth

/** Hands the Link authentication's result (null when dismissed) to whoever started it. */
class LinkAuthCoordinator(private val callback: (Any?) -> Unit) {
    fun onResult(result: Any?) = callback(result)
}
