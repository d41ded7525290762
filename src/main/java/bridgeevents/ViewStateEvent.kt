package bridgeevents

import bridge.BridgeSession

/** The view state that the web side is told of. */
class ViewStateEvent(@JvmField val loading: Boolean, @JvmField val visible: Boolean, @JvmField val session: BridgeSession)
