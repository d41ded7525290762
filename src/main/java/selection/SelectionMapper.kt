package selection

import methods.SavedMethod

object SelectionMapper {
    fun toSelection(method: SavedMethod, selectionContext: Any?, config: Any?, extra: Any?) =
        SavedSelection(method, selectionContext, config, extra)
}

// A saved payment method chosen for payment; its mandate was agreed to when it was saved.
data class SavedSelection(val method: SavedMethod, val context: Any?, val config: Any?, val extra: Any?) : Selection {
    override fun mandateText(merchantName: String, isSetupFlow: Boolean): String? = null
}
