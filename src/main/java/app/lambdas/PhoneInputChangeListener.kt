package app.lambdas

/**
 * Value-change listener of the phone number text field: updates the stored selection and
 * composition and passes the result of [ScreenModel.lookup] to [onFormatted].
 */
class PhoneInputChangeListener(
    val metadataHolder: ScreenModel,
    val onFormatted: Function1<PhoneNumberInfo, Unit>,
    val valueState: I0.Z_2,
    val textState: I0.Z_2,
    val textFieldValue: I0.Z_2,
    val cursorState: I0.Z_2,
) : Function1<D1.v_2, Unit> {
    override fun invoke(field: D1.v_2) {
        val value = field.a.a
        val current = valueState.value as PhoneNumberInfo
        val currentText = textState.value as String
        // Formatting is needed only when the current number is complete and the new text is
        // longer.
        val needsFormatting = current.isComplete() && value.length > currentText.length
        // Equal text never needs formatting, so the selection and cursor are stored in that case;
        // longer text on a complete number leaves them as they were.
        if (value == textState.value as String || !needsFormatting) {
            textFieldValue.value = x1.w_2(field.b)
            cursorState.value = field.c
        }
        if (!needsFormatting) {
            // A null lookup result means onFormatted is not called.
            val formatted = metadataHolder.lookup(value)
            if (formatted != null) onFormatted(formatted)
        }
    }
}
