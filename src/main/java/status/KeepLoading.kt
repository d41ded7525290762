package status

import presentation.Async
import presentation.Success

/** A successful result is followed by navigation away, so the pane stays loading until it leaves. */
fun shouldKeepLoading(async: Async<*>): Boolean = async is Success
