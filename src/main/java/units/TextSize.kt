package units

import android.content.res.Resources

// The screen density of the device.
class ScreenDensity(private val resources: Resources) {
    fun density(): Float = resources.displayMetrics.density
}

// A text size packed in a Long: the type in bits 32 and up, the float value in the low 32 bits.
object TextSize {
    fun rawType(packed: Long): Long = packed and 0xFF00000000L

    fun value(packed: Long): Float = Float.fromBits(packed.toInt())
}

object TextSizeType {
    fun isSame(a: Long, b: Long): Boolean = a == b
}
