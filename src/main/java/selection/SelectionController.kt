/*
 * confirm only invokes the onConfirm callback supplied at construction.
 */
package selection

class SelectionController(private val onConfirm: () -> Unit) {
    fun confirm() = onConfirm()
}
