/*
 * Declares an empty class with no state or members.
 */
package elements

class FieldGroup
