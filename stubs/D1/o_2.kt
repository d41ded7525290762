// Stand-in for Compose's OffsetMapping: cursor offsets between a text and its transformed form.
package D1

interface o_2 {
    fun originalToTransformed(offset: Int): Int

    fun transformedToOriginal(offset: Int): Int

    companion object {
        /** The identity mapping. */
        val a: o_2 = object : o_2 {
            override fun originalToTransformed(offset: Int) = offset

            override fun transformedToOriginal(offset: Int) = offset
        }
    }
}
