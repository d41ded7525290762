// Stand-in for Compose UI's testTag modifier.
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier

fun Modifier.testTag(tag: String): Modifier = then("testTag", tag)
