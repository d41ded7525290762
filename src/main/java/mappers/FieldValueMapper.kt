package mappers

import app.lambdas.CountryPickerState

/**
 * Maps a field's enabled flag to form values: kind 5 gives the field's value ("true" or
 * "false"), kind 6 the picker's values keyed by its element id.
 */
class FieldValueMapper(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(flag: Any?): Any? = when (kind) {
        5 -> (flag as Boolean).toString()
        else -> {
            val picker = target as CountryPickerState
            mapOf(picker.elementId to FieldValueMapper(picker.state, 5).invoke(flag))
        }
    }
}
