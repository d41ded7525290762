/*
 * Holds one result's identifier, its display texts, an optional Choice and two enabled flags.
 */
package results

import choices.Choice

data class ResultSelection(
    val resultIdentifier: Any?,
    val name: Any?,
    val label: Any?,
    val description: Any?,
    val caption: Any?,
    val choice: Choice?,
    val primaryEnabled: Boolean,
    val secondaryEnabled: Boolean
)
