package app.lambdas

import androidx.compose.ui.text.input.OffsetMapping

/** Offset mapping of [DigitGroupingFormat]'s text: one space follows the third character. */
class OffsetShift(kind: Int) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int = if (offset <= 2) offset else offset + 1

    override fun transformedToOriginal(offset: Int): Int = if (offset <= 3) offset else offset - 1
}
