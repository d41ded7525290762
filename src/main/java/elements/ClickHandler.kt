/*
 * Declares a single-method interface, so a lambda can supply onClick.
 */
package elements

fun interface ClickHandler {
    fun onClick()
}
