/*
 * Thin wrappers over Kotlin's startsWith and endsWith, with the caller choosing whether case
 * counts.
 */
package strings

object StringMatching {
    @JvmStatic
    fun startsWith(s: String, prefix: String, ignoreCase: Boolean): Boolean = s.startsWith(prefix, ignoreCase)

    fun endsWith(s: String, suffix: String, ignoreCase: Boolean): Boolean = s.endsWith(suffix, ignoreCase)
}
