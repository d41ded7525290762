// Stand-in for Compose's TextFieldValue: text, selection and composition range.
package androidx.compose.ui.text.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

class TextFieldValue(annotatedString: AnnotatedString, val selection: TextRange, val composition: TextRange?) {
    val text = annotatedString.text
}
