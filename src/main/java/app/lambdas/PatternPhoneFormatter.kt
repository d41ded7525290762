package app.lambdas

import androidx.compose.ui.text.input.VisualTransformation

/**
 * A [PhoneFormatter] built from a [PhoneMetadata]. Its placeholder is the metadata pattern with
 * every '#' replaced by '5', and its visual transformation places the digits into the pattern's
 * '#' slots.
 */
class PatternPhoneFormatter(val metadata: PhoneMetadata) : PhoneFormatter() {

    override fun filterInput(phone: String): String {
        val filtered = phone.filter { c -> c in PhoneFormatter.VALID_INPUT }
        return filtered.take(15)
    }

    override fun toE164Format(phone: String): String {
        val digits = filterInput(phone)
        // The prefix is prepended exactly as stored: prefix "+1" with filtered "0212" gives
        // "+1212".
        return prefix + digits.trimStart('0')
    }

    override fun countryCode() = regionCode

    override fun placeholder(): String = pattern

    override fun prefix(): String = prefix

    override fun visualTransformation(): VisualTransformation = transformation

    val prefix = metadata.prefix

    /**
     * Every '#' becomes '5', so "(###) ###" shows as "(555) 555"; a null pattern gives an empty
     * placeholder.
     */
    val pattern = metadata.pattern?.replace('#', '5') ?: ""

    val regionCode = metadata.regionCode

    /**
     * this is passed in before construction finishes; the transformation reads metadata only when
     * it is applied.
     */
    val transformation = PhoneVisualTransformation(this)
}
