package animation

// An animation spec for Float values.
interface FloatSpec

// The animation spec for an index.
interface AnimationLookup {
    fun get(index: Int): FloatSpec?
}
