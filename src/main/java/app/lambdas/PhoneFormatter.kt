package app.lambdas

import androidx.compose.ui.text.input.VisualTransformation

/** Formats typed phone numbers: filters the input and gives its E.164 form and display hints. */
abstract class PhoneFormatter {
    abstract fun filterInput(phone: String): String

    abstract fun toE164Format(phone: String): String

    abstract fun countryCode(): String

    abstract fun placeholder(): String

    abstract fun prefix(): String

    abstract fun visualTransformation(): VisualTransformation

    companion object {
        /** The characters a phone number keeps: the digits. */
        val VALID_INPUT = '0'..'9'
    }
}
