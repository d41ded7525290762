/*
 * Address sheet settings carried in AddressSheetArgs; serializing fails if defaults, fields or
 * extra hold non-serializable values.
 */
package address

import elements.DisplayStyle
import java.io.Serializable

data class AddressSheetConfig(
    val style: DisplayStyle,
    val defaults: Any?,
    val hiddenFields: Collection<Any?>,
    val title: String?,
    val buttonTitle: String?,
    val fields: Any?,
    val extra: Any?,
    val allowedCountries: Collection<String>
) : Serializable
