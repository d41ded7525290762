/*
 * Carries one flag, exposed to Java as a field, marking a form field optional.
 */
package formfields

class FieldConfig(@JvmField val isOptional: Boolean)
