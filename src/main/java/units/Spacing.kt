/*
 * Spacing wraps one Float value, and as a data class it compares by that value.
 */
package units

data class Spacing(val value: Float)
