package app.ui.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import sheet.SheetEvent

/**
 * Forwards every event of [flow] to [onEvent].
 */
fun collectEventsContinuation(
    flow: Channel<Any?>,
    onEvent: (SheetEvent) -> Unit
): suspend CoroutineScope.() -> Unit = {
    flow.receiveAsFlow().collect(EventCollector(onEvent, 0))
}
