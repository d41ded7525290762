/*
 * Checks the country form element and its field state: equality, hashing and text of the element,
 * how the field's enabled flag drives its value flows and the picker's form values, the composer
 * calls made when the field draws itself, and the keyboard action handler. All run without
 * Android, using a recording Composer.
 */
package app.lambdas

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import forms.FormDataSource
import org.junit.Assert.*
import org.junit.Test

class FormFieldTest {
    @Test
    fun countryElementEqualityHashAndText() {
        val id = ElementId("country")
        val controller = CountryController()
        val element = CountryElement(id, controller)
        // Equality needs an equal identifier and an equal controller; a fresh controller instance
        // or another identifier makes the elements differ.
        assertEquals(element, CountryElement(ElementId("country"), controller))
        assertNotEquals(element, CountryElement(id, CountryController()))
        assertNotEquals(element, CountryElement(ElementId("other"), controller))
        // The hash combines the two parts as 31 times the identifier's hash plus the controller's.
        assertEquals(31 * id.hashCode() + controller.hashCode(), element.hashCode())
        assertEquals("CountryElement(identifier=$id, controller=$controller)", element.toString())
    }

    @Test
    fun pickerAndFieldFlowsFollowEnabledFlag() {
        val field = FormFieldState(FormDataSource(), true)
        val picker = CountryPickerState(ElementId("country"), field)
        val values = picker.formValueFlow()
        // The field's value is the enabled flag as a string, and the picker maps its own
        // identifier to that value.
        assertEquals(listOf("true", mapOf(ElementId("country") to "true")), listOf(field.valueFlow().value, values.value))
        // Changing the flag updates both the field's state flow and the picker's already obtained
        // form values.
        field.enabledFlow.value = false
        assertEquals(listOf("false", mapOf(ElementId("country") to "false")), listOf(field.stateFlow.value, values.value))
        // The picker exposes no identifiers of its own.
        assertEquals(emptyList<Any>(), picker.identifiersFlow().value)
    }

    @Test
    fun contentDrawsFieldRowWithMovedFlags() {
        val composer = Composer()
        // The last argument packs 1 shl 1, 2 shl 7 and 4 shl 22, that is 2, 256 and 16777216, into
        // one int; the checkbox gets them at bits 10, 7 and 4, which is 1024 plus 256 plus 64, the
        // 1344 recorded below.
        FormFieldState(FormDataSource(), true)
            .content(false, null, Modifier, null, null, 0, 0, composer, (1 shl 1) or (2 shl 7) or (4 shl 22))
        // enabled 1, modifier 2, receiver 4: fieldRow bits 7, 1, 4; checkbox bits 10, 7, 4
        assertEquals(
            listOf("T(579664739)", "T(-1104870530)", "Checkbox(true, false, 1344)", "q(false)", "q(false)"),
            composer.calls,
        )
    }

    @Test
    fun keyboardActionMovesFocusWithItsType() {
        val moves = mutableListOf<Int>()
        // The handler is built with a focus-move function and a fixed type, 2.
        val handler = KeyboardActionHandler({ moves += it; true }, 2)
        // Invoking it with any scope moves focus with that stored type exactly once.
        handler(object : KeyboardActionScope {})
        assertEquals(listOf(2), moves)
    }
}
