package app.ui.events

import kotlinx.coroutines.CoroutineScope
import sheet.SheetEvent

/**
 * Forwards every event of [flow] to [onEvent].
 */
fun collectEventsContinuation(
    flow: Fg.N_2,
    onEvent: (SheetEvent) -> Unit
): suspend CoroutineScope.() -> Unit = {
    Fg.a0_2.h(flow).collect(EventCollector(onEvent, 0))
}
