package results

data class ResultScreenState(val processing: Boolean, val selection: ResultSelection?) {
    companion object {
        // Bit i of mask set keeps field i of state, clear takes the argument.
        @JvmStatic
        fun copyWith(state: ResultScreenState, processing: Boolean, selection: ResultSelection?, mask: Int) = ResultScreenState(
            if (mask and 1 != 0) state.processing else processing,
            if (mask and 2 != 0) state.selection else selection
        )
    }
}
