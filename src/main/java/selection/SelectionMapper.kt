package selection

import methods.SavedMethod

object SelectionMapper {
    fun toSelection(method: SavedMethod, selectionContext: Any?, config: Any?, extra: Any?) =
        SavedSelection(method, selectionContext, config, extra)
}

// A saved payment method chosen for payment.
data class SavedSelection(val method: SavedMethod, val context: Any?, val config: Any?, val extra: Any?)
