// Stand-in for Compose's VisualTransformation: the text a field shows for its value.
package androidx.compose.ui.text.input

import androidx.compose.ui.text.AnnotatedString

fun interface VisualTransformation {
    fun filter(text: AnnotatedString): TransformedText

    companion object {
        /** Shows the text as it is. */
        val None = VisualTransformation { TransformedText(it, OffsetMapping.Identity) }
    }
}
