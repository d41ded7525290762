// Stand-in for Compose's semantics property setters.
package v1

object s_2 {
    /** Sets the node's text. */
    fun e(receiver: j_2, text: String) = k_2("Text").a(receiver, text)
}
