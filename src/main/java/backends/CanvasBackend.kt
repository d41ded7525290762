package backends

import androidx.compose.ui.text.input.OffsetMapping
import app.lambdas.PatternPhoneFormatter

/**
 * Offset mapping of the pattern transformation (kind 21): digit n sits in the n-th '#' slot of
 * the pattern, and digits past the last slot follow the pattern and a space.
 */
class CanvasBackend(val target: Any?, kind: Int) : OffsetMapping {
    private val pattern get() = (target as PatternPhoneFormatter).metadata.pattern

    override fun originalToTransformed(offset: Int): Int {
        val pattern = pattern ?: return offset
        var slots = 0
        for (i in pattern.indices) {
            if (slots == offset) return i
            if (pattern[i] == '#') slots++
        }
        return if (offset == slots) pattern.length else pattern.length + 1 + offset - slots
    }

    override fun transformedToOriginal(offset: Int): Int {
        val pattern = pattern ?: return offset
        val slots = pattern.take(offset).count { it == '#' }
        return slots + maxOf(0, offset - pattern.length - 1)
    }
}
