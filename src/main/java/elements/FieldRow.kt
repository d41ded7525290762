/*
 * Declares a class without fields, methods or constructor arguments.
 */
package elements

class FieldRow
