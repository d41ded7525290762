// Stand-in for an obfuscated coroutines helper: a channel's events as a flow, each received once.
package Fg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object a0_2 {
    @JvmStatic
    fun h(flow: N_2): Flow<Any?> = flow.receiveAsFlow()
}
