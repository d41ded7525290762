/*
 * Phone formatter for a fixed country code, with no display pattern and no prefix. Input is
 * reduced to VALID_INPUT characters, capped at 15, and shown without any transformation.
 */
package app.lambdas

import androidx.compose.ui.text.input.VisualTransformation

/**
 * A [PhoneFormatter] without a digit pattern: keeps up to 15 digits and prefixes them with "+".
 */
class FixedPhoneFormatter(val countryCode: String) : PhoneFormatter() {

    override fun filterInput(phone: String): String {
        val filtered = phone.filter { c -> c in PhoneFormatter.VALID_INPUT }
        return filtered.take(15)
    }

    override fun toE164Format(phone: String): String {
        // Leading zeros are dropped after filtering: a filtered value of 0012 becomes +12.
        return "+" + filterInput(phone).trimStart('0')
    }

    override fun countryCode() = countryCode

    override fun placeholder(): String = "+############"

    override fun prefix(): String = ""

    val transformation: VisualTransformation = VisualTransformation.None

    override fun visualTransformation(): VisualTransformation = transformation
}
