// Stand-in for Compose's Color and Shape.
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: Long)

interface Shape
