package sheet

import kotlinx.coroutines.flow.MutableStateFlow

/** The sheet's outcome: null while open, then true when confirmed or false when dismissed. */
class SheetController {
    val confirmed = MutableStateFlow<Boolean?>(null)

    fun dismiss() {
        confirmed.value = false
    }

    fun confirm() {
        confirmed.value = true
    }
}
