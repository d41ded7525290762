// Stand-in for an obfuscated Compose holder of an animated scale.
package q1

class n0_2 {
    @JvmField val a = ScaleState()
}

class ScaleState {
    var value = 1f

    fun n(scale: Float) { value = scale }
}
