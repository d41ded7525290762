package firestore

/** Posts snapshot payloads to the event sink of its stream handler. */
class SnapshotDispatch(val handler: SnapshotStreamHandler)

class SnapshotStreamHandler(val eventSink: EventSink)

fun interface EventSink {
    fun success(event: Any?)
}

/** A snapshot as it is sent to the event sink. */
class SnapshotPayload
