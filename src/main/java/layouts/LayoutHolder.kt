/*
 * Holds one layout value, which may be null, for later reads.
 */
package layouts

class LayoutHolder(val layout: Any?)
