// Stand-in for obfuscated text helpers: a prefix of at most n characters, and a blank check.
package zg

object p_2 {
    @JvmStatic
    fun y0(text: String, n: Int): String = text.take(n)

    @JvmStatic
    fun s0(text: String): Boolean = text.isBlank()
}
