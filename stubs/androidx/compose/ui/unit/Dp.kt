// Stand-in for Compose's density-independent length.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float)
