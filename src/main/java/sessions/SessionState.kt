package sessions

/** The analytics session kept in saved state. */
sealed class SessionState

data class Active(val id: String) : SessionState()

object Inactive : SessionState()
