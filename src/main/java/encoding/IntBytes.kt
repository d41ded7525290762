/*
 * Turns an int into bytes; for example, 258 gives 0, 0, 1, 2.
 */
package encoding

import java.nio.ByteBuffer

object IntBytes {
    // Four bytes, big-endian.
    fun toBytes(value: Int): ByteArray = ByteBuffer.allocate(4).putInt(value).array()
}
