/*
 * Gives Java direct field access to the store and its state flow.
 */
package holds

import kotlinx.coroutines.flow.MutableStateFlow

class HoldViewModel(@JvmField val store: HoldStore)

class HoldStore(@JvmField val stateFlow: MutableStateFlow<HoldState>)
