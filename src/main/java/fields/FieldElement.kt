package fields

import form.TextFieldController

class FieldElement(val controller: TextFieldController)

/** An action on a field element; kind 2 clears the field's text. */
class FieldAction(val target: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) (target as FieldElement).controller.input.setRawValue("")
    }
}
