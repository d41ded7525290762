// Stand-in for a compiled Compose composable taking a value, the composer and its changed flags.
package Q0

fun interface b_2 {
    fun a(result: I0.B0_2, composer: androidx.compose.runtime.Composer, flags: Int)
}
