package flows

/** Helpers over values and state flows. */
object FlowOps {
    /** Refuses a negative value. */
    fun validate(value: Int) {
        require(value >= 0) { "Invalid value: $value" }
    }
}
