// Stand-in: the obfuscated name of Compose's Modifier (androidx.compose.ui.Modifier).
package U0

typealias l = androidx.compose.ui.Modifier
