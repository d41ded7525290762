// Stand-in for Compose's AnnotatedString: a text (its spans are not kept) and an annotation's range.
package androidx.compose.ui.text

class AnnotatedString(val text: String) {
    /** An annotation's range: its item. */
    class Range<T>(val item: T)
}
