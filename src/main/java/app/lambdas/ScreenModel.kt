package app.lambdas

/** Holds the phone metadata of the selected country and reads typed numbers with it. */
class ScreenModel(val metadata: PhoneMetadata) {
    val formatter = PatternPhoneFormatter(metadata)

    /** The number in [text], or null when it holds no digit. Without a pattern, 15 digits fill it. */
    fun lookup(text: String): PhoneNumberInfo? {
        val digits = formatter.filterInput(text)
        if (digits.isEmpty()) return null
        val slots = metadata.pattern?.count { it == '#' } ?: 15
        return PhoneNumberInfo(formatter.toE164Format(digits), digits.length >= slots)
    }
}
