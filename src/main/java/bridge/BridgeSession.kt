package bridge

/** A session with the web side; send hands it an event's name and payload. */
class BridgeSession(@JvmField val id: String, private val send: (String, Any?) -> Unit) {
    var isFinished = false

    companion object {
        /** Sends a named event; mask 4 leaves the third option at its default. */
        @JvmStatic
        fun sendEvent(session: BridgeSession, name: String, payload: Any?, mask: Int) = session.send(name, payload)
    }
}
