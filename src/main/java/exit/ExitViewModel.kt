package exit

import presentation.Async
import presentation.PaneViewModel
import presentation.Uninitialized

/** Handed in by the host: closes the flow. */
fun interface CloseHandler {
    fun close()
}

/** The exit pane; its state is the closing in progress. */
class ExitViewModel(val closeHandler: CloseHandler) : PaneViewModel<Async<Unit>>(Uninitialized)
