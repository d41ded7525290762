package form

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A text field's value, its input, its length rule and its trailing icon. */
class TextFieldController(val lengthPolicy: LengthPolicy) {
    val input = TextInput()
    val fieldValue: StateFlow<String> = input.value
    val trailingIcon = MutableStateFlow<TrailingIconSpec?>(null)
}

class TextInput {
    val value = MutableStateFlow("")

    fun setRawValue(text: String) {
        value.value = text
    }
}

class LengthPolicy(val currentSpec: () -> LengthSpec)

fun interface LengthSpec {
    fun maxLength(): Int
}

/** A section of the form holding one text field. */
class FieldSection(val controller: TextFieldController?)

/** The icon at the end of a text field; the last value is a default-argument mask and unused. */
data class TrailingIconSpec(val iconRes: Int, val isTintable: Boolean, val onClick: (() -> Unit)?, val mask: Int)
