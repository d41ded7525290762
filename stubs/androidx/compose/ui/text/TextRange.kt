// Stand-in for Compose's TextRange, packed in one Long.
package androidx.compose.ui.text

data class TextRange(val packedValue: Long)
