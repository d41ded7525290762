// Stand-in for Compose's SemanticsProperties: the property keys.
package v1

object q_2 {
    val x = k_2("EditableText")
}
