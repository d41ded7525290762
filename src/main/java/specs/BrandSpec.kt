/*
 * Holds the BrandFieldFactory, exposed to Java as a field.
 */
package specs

class BrandSpec(@JvmField val factory: BrandFieldFactory)
