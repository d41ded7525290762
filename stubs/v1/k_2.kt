// Stand-in for a Compose SemanticsPropertyKey: sets its value on a receiver.
package v1

class k_2(val name: String) {
    fun a(receiver: j_2, value: Any?) {
        receiver.properties[name] = value
    }
}
