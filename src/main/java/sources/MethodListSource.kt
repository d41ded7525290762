/*
 * Holds a selection context and a config, both nullable, as Java fields.
 */
package sources

class MethodListSource(@JvmField val selectionContext: Any?, @JvmField val config: Any?)
