/*
 * Tracks three async results of the picker; each starts Uninitialized by default.
 */
package institutionpicker

import presentation.Async
import presentation.Uninitialized

data class InstitutionPickerState(
    val payload: Async<Any?> = Uninitialized,
    val createSession: Async<Any?> = Uninitialized,
    val searchResults: Async<Any?> = Uninitialized,
)
