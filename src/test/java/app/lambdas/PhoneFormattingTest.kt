/*
 * Checks phone number handling: formatters that filter input and build E.164 strings, a
 * pattern-based visual transformation with its offset mapping, a grouping transformation, and the
 * listener that reacts to typed input. Metadata carries a prefix, a region and an optional pattern
 * of # slots, and an empty pattern is refused in the constructor.
 */
package app.lambdas

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.*
import org.junit.Test

class PhoneFormattingTest {
    /**
     * Formats text with the given pattern and US metadata, returning the transformed text and its
     * offset mapping.
     */
    private fun show(pattern: String?, text: String) =
        PatternPhoneFormatter(PhoneMetadata("+1", "US", pattern)).visualTransformation().filter(AnnotatedString(text))

    @Test
    fun formattersFilterFormatShowPlaceholdersAndRefuseEmptyPattern() {
        val fixed = FixedPhoneFormatter("US")
        // Non-digits are dropped and the digits are cut to 15: the input holds 18 digits,
        // 001234567890123456, of which the first 15 are kept.
        assertEquals("001234567890123", fixed.filterInput("+0 0-1a234567890123456"))
        // Leading zeros are dropped before the plus sign, so 0012 becomes +12.
        assertEquals("+12", fixed.toE164Format("0012"))
        val pattern = PatternPhoneFormatter(PhoneMetadata("+1", "CA", "(###) ###"))
        assertEquals("001234567890123", pattern.filterInput("+0 0-1a234567890123456"))
        // Digits 0212 lose the leading zero and follow the metadata's +1 prefix, giving +1212.
        assertEquals("+1212", pattern.toE164Format("(021) 2"))
        // Each # slot of the pattern shows as 5 in the placeholder.
        assertEquals("(555) 555", pattern.placeholder())
        // Without a pattern there is no placeholder.
        assertEquals("", PatternPhoneFormatter(PhoneMetadata("+1", "CA")).placeholder())
        assertEquals("CA", pattern.countryCode())
        val e = assertThrows(IllegalArgumentException::class.java) { PhoneMetadata("+1", "US", "") }
        assertEquals("Pattern should not be empty. Set it to null if it's missing.", e.message)
    }

    @Test
    fun patternTransformationPlacesDigitsAndMapsOffsets() {
        // Output stops after the last digit placed, so two digits show only the opening bracket
        // and those digits.
        assertEquals("(12", show("(###) ###", "12").text.text)
        assertEquals("(123) 4", show("(###) ###", "1234").text.text)
        val shown = show("(###) ###", "1234567")
        // Digits beyond the pattern's six slots follow after a space: 1234567 gives (123) 456 7.
        assertEquals("(123) 456 7", shown.text.text)
        // Each digit's position moves by the literal characters before it: original offset 3 maps
        // to 4, past the bracket, and offset 4 maps to 7, past the closing bracket and space too.
        assertEquals(listOf(0, 2, 3, 4, 7, 8, 9, 11), (0..7).map(shown.offsetMapping::originalToTransformed))
        // Positions on literal characters map back to the digit count before them, so transformed
        // offsets 4 to 6, around the closing bracket and space, all give 3.
        assertEquals(listOf(0, 0, 1, 2, 3, 3, 3, 4, 5, 6, 6, 7), (0..11).map(shown.offsetMapping::transformedToOriginal))
        // A null pattern leaves the text as typed.
        assertEquals("1234", show(null, "1234").text.text)
    }

    @Test
    fun groupingTransformationUppercasesAndShifts() {
        val shown = PhoneVisualTransformation(DigitGroupingFormat).filter(AnnotatedString("abcdef"))
        // Letters are uppercased and a space goes after the third character.
        assertEquals("ABC DEF", shown.text.text)
        // Offsets up to 2 stay put and from 3 on they shift by one for the inserted space;
        // transformed 3 and 4 both map back to 3.
        assertEquals(listOf(0, 1, 2, 4, 5, 6, 7), (0..6).map(shown.offsetMapping::originalToTransformed))
        assertEquals(listOf(0, 1, 2, 3, 3, 4, 5, 6), (0..7).map(shown.offsetMapping::transformedToOriginal))
        val text = AnnotatedString("abc")
        // With this other format the same AnnotatedString instance comes back unchanged.
        assertSame(text, PhoneVisualTransformation(com.google.protobuf.q_2()).filter(text).text)
    }

    // selection, composition and onFormatted's arguments
    private fun change(complete: Boolean, current: String, typed: String): List<Any?> {
        val formatted = mutableListOf<PhoneNumberInfo>()
        // Both states start null, so a non-null value afterwards shows the listener stored the
        // field's selection and composition.
        val (selection, composition) = List(2) { mutableStateOf<Any?>(null) }
        val model = ScreenModel(PhoneMetadata("+1", "US", "###"))
        // The listener gets the screen model, the reporting callback, the current number info, the
        // current text and the two states it may write.
        PhoneInputChangeListener(model, { formatted += it }, mutableStateOf(PhoneNumberInfo("", complete)), mutableStateOf(current), selection, composition)
            .invoke(TextFieldValue(AnnotatedString(typed), TextRange(5L), TextRange(7L)))
        return listOf(selection.value, composition.value, formatted)
    }

    @Test
    fun inputChangeStoresAndLooksUpBelowCompleteNumbers() {
        // Below a complete number, typing 123 stores selection and composition and reports +1 plus
        // the digits, complete since the ### pattern has three slots.
        assertEquals(listOf(TextRange(5L), TextRange(7L), listOf(PhoneNumberInfo("+1123", true))), change(false, "12", "123"))
        // Once the number is complete, further typing stores and reports nothing.
        assertEquals(listOf(null, null, emptyList<Any>()), change(true, "123", "1234"))
        // Input with no digits still stores selection and composition but reports nothing.
        assertEquals(listOf(TextRange(5L), TextRange(7L), emptyList<Any>()), change(false, "", "-"))
    }
}
