/*
 * Lets a form field render itself in Compose from its enabled state, spec, modifier, hidden and
 * last identifiers and focus directions.
 */
package app.lambdas

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Form field that draws its own composable content. */
interface FormField {
    /**
     * The composer and flags are the Compose runtime's values.
     */
    fun content(
        fieldEnabled: Boolean,
        field: FieldSpec?,
        modifier: Modifier,
        hiddenIdentifiers: Set<*>?,
        lastIdentifier: ElementId?,
        nextFocus: Int,
        previousFocus: Int,
        composer: Composer,
        flags: Int,
    )
}
