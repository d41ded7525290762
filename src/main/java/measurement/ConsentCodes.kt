package measurement

enum class ConsentState { UNINITIALIZED, DENIED, GRANTED }

object ConsentCodes {
    // One character per consent: G granted, D denied, anything else not set.
    fun fromChar(c: Char): ConsentState = when (c) {
        'G' -> ConsentState.GRANTED
        'D' -> ConsentState.DENIED
        else -> ConsentState.UNINITIALIZED
    }
}
