package app.lambdas

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import backends.CanvasBackend
import com.google.protobuf.q_2

/**
 * Visual transformation whose behaviour depends on [kind].
 *
 * When kind == 0, [source] is a [PatternPhoneFormatter] and the characters of the text are placed
 * into the '#' slots of its pattern; other pattern characters are copied as they are, and any
 * characters left over are appended after a space.
 *
 * When kind == 1, [source] is a format; for a [DigitGroupingFormat] each character is uppercased
 * and a space is inserted after the third one, otherwise the text is left unchanged.
 */
class PhoneVisualTransformation private constructor(val kind: Int, val source: Any) : VisualTransformation {

    constructor(pattern: PatternPhoneFormatter) : this(0, pattern)

    constructor(format: q_2) : this(1, format)

    override fun filter(text: AnnotatedString): TransformedText = when (kind) {
        0 -> {
            val formatter = source as PatternPhoneFormatter
            var textStr = text.text
            val out = StringBuilder()
            // With a null pattern, the text keeps its characters but is still wrapped in a new
            // text value with the formatter mapping.
            val pattern = formatter.metadata.pattern
            if (pattern != null) {
                var digitCount = 0
                for (ch in pattern) {
                    // Output stops once every character is placed, so literals after the last used
                    // slot are not added: pattern "(###) ###" with "12" gives "(12", and with
                    // "1234" it gives "(123) 4".
                    if (digitCount < textStr.length) {
                        out.append(if (ch == '#') textStr[digitCount++] else ch)
                    }
                }
                // Characters beyond the pattern's slots follow a space: pattern "###" with "12345"
                // gives "123 45".
                if (digitCount < textStr.length) {
                    out.append(' ')
                    out.append(textStr.substring(digitCount))
                }
                textStr = out.toString()
            }
            TransformedText(AnnotatedString(textStr), CanvasBackend(formatter, 21))
        }
        else -> {
            if (source is DigitGroupingFormat) {
                val textStr = text.text
                var upper = ""
                // "abcdef" becomes "ABC DEF"; a three-character text gets a trailing space, as in
                // "ABC ".
                for (i in 0 until textStr.length) {
                    val ch = textStr[i]
                    upper += ch.uppercaseChar()
                    if (i == 2) upper = upper + " "
                }
                TransformedText(AnnotatedString(upper), OffsetShift(4))
            } else {
                TransformedText(text, OffsetMapping.Identity)
            }
        }
    }
}
