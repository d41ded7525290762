package app.lambdas

import org.junit.Assert.*
import org.junit.Test

class PhoneFormattingTest {
    private fun show(pattern: String?, text: String) =
        PatternPhoneFormatter(PhoneMetadata("+1", "US", pattern)).visualTransformation().a(x1.d_2(6, text, null))

    @Test
    fun formattersFilterFormatShowPlaceholdersAndRefuseEmptyPattern() {
        val fixed = FixedPhoneFormatter("US")
        assertEquals("001234567890123", fixed.filterInput("+0 0-1a234567890123456"))
        assertEquals("+12", fixed.toE164Format("0012"))
        val pattern = PatternPhoneFormatter(PhoneMetadata("+1", "CA", "(###) ###"))
        assertEquals("001234567890123", pattern.filterInput("+0 0-1a234567890123456"))
        assertEquals("+1212", pattern.toE164Format("(021) 2"))
        assertEquals("(555) 555", pattern.placeholder())
        assertEquals("", PatternPhoneFormatter(PhoneMetadata("+1", "CA")).placeholder())
        assertEquals("CA", pattern.countryCode())
        val e = assertThrows(IllegalArgumentException::class.java) { PhoneMetadata("+1", "US", "") }
        assertEquals("Pattern should not be empty. Set it to null if it's missing.", e.message)
    }

    @Test
    fun patternTransformationPlacesDigitsAndMapsOffsets() {
        assertEquals("(12", show("(###) ###", "12").text.a)
        assertEquals("(123) 4", show("(###) ###", "1234").text.a)
        val shown = show("(###) ###", "1234567")
        assertEquals("(123) 456 7", shown.text.a)
        assertEquals(listOf(0, 2, 3, 4, 7, 8, 9, 11), (0..7).map(shown.offsetMapping::originalToTransformed))
        assertEquals(listOf(0, 0, 1, 2, 3, 3, 3, 4, 5, 6, 6, 7), (0..11).map(shown.offsetMapping::transformedToOriginal))
        assertEquals("1234", show(null, "1234").text.a)
    }

    @Test
    fun groupingTransformationUppercasesAndShifts() {
        val shown = PhoneVisualTransformation(DigitGroupingFormat).a(x1.d_2(6, "abcdef", null))
        assertEquals("ABC DEF", shown.text.a)
        assertEquals(listOf(0, 1, 2, 4, 5, 6, 7), (0..6).map(shown.offsetMapping::originalToTransformed))
        assertEquals(listOf(0, 1, 2, 3, 3, 4, 5, 6), (0..7).map(shown.offsetMapping::transformedToOriginal))
        val text = x1.d_2(6, "abc", null)
        assertSame(text, PhoneVisualTransformation(com.google.protobuf.q_2()).a(text).text)
    }

    // selection, composition and onFormatted's arguments
    private fun change(complete: Boolean, current: String, typed: String): List<Any?> {
        val formatted = mutableListOf<PhoneNumberInfo>()
        val (selection, composition) = List(2) { I0.Z_2(null) }
        val model = ScreenModel(PhoneMetadata("+1", "US", "###"))
        PhoneInputChangeListener(model, { formatted += it }, I0.Z_2(PhoneNumberInfo("", complete)), I0.Z_2(current), selection, composition)
            .invoke(D1.v_2(x1.d_2(6, typed, null), 5L, "c"))
        return listOf(selection.value, composition.value, formatted)
    }

    @Test
    fun inputChangeStoresAndLooksUpBelowCompleteNumbers() {
        assertEquals(listOf(x1.w_2(5L), "c", listOf(PhoneNumberInfo("+1123", true))), change(false, "12", "123"))
        assertEquals(listOf(null, null, emptyList<Any>()), change(true, "123", "1234"))
        assertEquals(listOf(x1.w_2(5L), "c", emptyList<Any>()), change(false, "", "-"))
    }
}
