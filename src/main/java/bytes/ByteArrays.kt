package bytes

object ByteArrays {
    // Joins the arrays in order; a null part adds nothing.
    fun concat(vararg arrays: ByteArray?): ByteArray =
        arrays.fold(ByteArray(0)) { joined, part -> if (part == null) joined else joined + part }

    fun copyOfRange(array: ByteArray, from: Int, to: Int): ByteArray = array.copyOfRange(from, to)
}
