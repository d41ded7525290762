package app.lambdas

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Value-change listener of the phone number text field: updates the stored selection and
 * composition and passes the result of [ScreenModel.lookup] to [onFormatted].
 */
class PhoneInputChangeListener(
    val metadataHolder: ScreenModel,
    val onFormatted: Function1<PhoneNumberInfo, Unit>,
    val valueState: MutableState<Any?>,
    val textState: MutableState<Any?>,
    val selectionState: MutableState<Any?>,
    val compositionState: MutableState<Any?>,
) : Function1<TextFieldValue, Unit> {
    override fun invoke(field: TextFieldValue) {
        val value = field.text
        val current = valueState.value as PhoneNumberInfo
        val currentText = textState.value as String
        // Formatting is needed only when the current number is complete and the new text is
        // longer.
        val needsFormatting = current.isComplete() && value.length > currentText.length
        // Equal text never needs formatting, so the selection and composition are stored in that case;
        // longer text on a complete number leaves them as they were.
        if (value == currentText || !needsFormatting) {
            selectionState.value = field.selection
            compositionState.value = field.composition
        }
        if (!needsFormatting) {
            // A null lookup result means onFormatted is not called.
            val formatted = metadataHolder.lookup(value)
            if (formatted != null) onFormatted(formatted)
        }
    }
}
