/*
 * A base type for items that carry a fixed name.
 */
package lists

open class NamedItem(@JvmField val name: String)
