package sinks

/** Receives text pieces in order. */
interface StringSink {
    fun write(text: String)
}
