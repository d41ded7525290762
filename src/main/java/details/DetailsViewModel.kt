package details

import flows.MutableValueFlow
import reporting.Reporter

data class DetailsState(@JvmField val expanded: Boolean = false, val focus: DetailsField? = null) {
    companion object {
        /** Positional copy: bit i of mask keeps field i; slots 0, 2 and 3 are fields nothing here reads. */
        @JvmStatic
        fun copy(state: DetailsState, a: Any?, expanded: Boolean, b: Boolean, c: Any?, mask: Int) =
            state.copy(expanded = if (mask and 2 != 0) state.expanded else expanded)
    }
}

enum class DetailsField { Name, Email, Phone }

class DetailsViewModel(@JvmField val reporter: Reporter) {
    @JvmField val state = MutableValueFlow(DetailsState())
    @JvmField var expandReported = false

    /** The same state, under the name the event collector uses. */
    val uiState get() = state
}
