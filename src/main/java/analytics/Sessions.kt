package analytics

import java.util.UUID

/** The process-wide analytics session. */
object SessionHolder {
    var currentSession: UUID = UUID.randomUUID()
}

class SessionConfig(val apiKey: String)

class SessionStore
