package firestorecore

import firestore.FirestoreException
import firestorelocal.LocalStore

/** The Firestore client core: its local store and its event manager. */
class ClientCore(val localStore: LocalStore, val eventManager: EventManager)

class EventManager {
    /** Listeners to snapshots-in-sync events. */
    val syncListeners = HashSet<AsyncListener>()
}

/** An event listener that may fire asynchronously; registering it fires onEvent(null, null). */
fun interface AsyncListener {
    fun onEvent(value: Any?, error: FirestoreException?)
}
