package output

/** An event of the output side, handed on to a consumer unchanged. */
class OutputEvent
