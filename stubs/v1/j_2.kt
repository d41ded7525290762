// Stand-in for Compose's SemanticsPropertyReceiver: the semantics properties set on a node.
package v1

class j_2 {
    val properties = mutableMapOf<String, Any?>()
}
