/*
 * Wraps a single TextFieldController, exposed as textController.
 */
package autofill

import form.TextFieldController

class AutofillForm(val textController: TextFieldController)
