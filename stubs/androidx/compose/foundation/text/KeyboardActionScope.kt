// Stand-in for Compose's KeyboardActionScope; a type only.
package androidx.compose.foundation.text

interface KeyboardActionScope
