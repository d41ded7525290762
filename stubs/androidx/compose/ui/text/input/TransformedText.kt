// Stand-in for Compose's TransformedText: the shown text and its offset mapping.
package androidx.compose.ui.text.input

import androidx.compose.ui.text.AnnotatedString

class TransformedText(val text: AnnotatedString, val offsetMapping: OffsetMapping)
