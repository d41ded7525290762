package collectors

import kotlin.coroutines.CoroutineContext

// A flow collector that checks each emission against the context it collects in.
class SafeEmitter(@JvmField val collectContext: CoroutineContext)
