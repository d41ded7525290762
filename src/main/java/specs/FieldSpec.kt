/*
 * Holds one nullable identifier of any type, exposed as a Java field.
 */
package specs

class FieldSpec(@JvmField val identifier: Any?)
