// Stand-in: the obfuscated name of the Compose runtime's composer (androidx.compose.runtime.Composer).
package I0

typealias p_2 = androidx.compose.runtime.Composer
