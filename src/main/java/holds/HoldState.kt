/*
 * Keeps a six-field state and a masked copy for callers that pass every argument.
 */
package holds

import choices.Choice

data class HoldState(
    val title: Any?,
    val loading: Boolean,
    val error: Any?,
    val confirmed: Boolean,
    val detail: Any?,
    val choice: Choice?
) {
    /**
     * Example: mask 61 sets every bit but the one of value 2, so the copy keeps every field of
     * state except loading, which comes from the argument.
     */
    companion object {
        // Bit i of mask set keeps field i of state, clear takes the argument.
        @JvmStatic
        fun copyWith(state: HoldState, title: Any?, loading: Boolean, error: Any?, confirmed: Boolean, detail: Any?, choice: Choice?, mask: Int) = HoldState(
            if (mask and 1 != 0) state.title else title,
            if (mask and 2 != 0) state.loading else loading,
            if (mask and 4 != 0) state.error else error,
            if (mask and 8 != 0) state.confirmed else confirmed,
            if (mask and 16 != 0) state.detail else detail,
            if (mask and 32 != 0) state.choice else choice
        )
    }
}
