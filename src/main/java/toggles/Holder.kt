/*
 * Holds one MutableBoolState, which is a MutableState of any nullable value.
 */
package toggles

import state.MutableBoolState

class Holder(val state: MutableBoolState)
