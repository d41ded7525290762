package host

import android.os.Parcelable

/** What the hosted flow reports to its controller. */
sealed interface HostEvent

object CloseRequested : HostEvent

class Completed(val result: Parcelable?) : HostEvent

class Failed(val error: Throwable) : HostEvent

class PaneUpdated(val update: PaneUpdate) : HostEvent

/** A pane's new state; a null loading or error leaves the current one. */
class PaneUpdate(
    val pane: Any?,
    val loading: Boolean?,
    val content: Any?,
    val enabled: Boolean,
    val error: Throwable?
)
