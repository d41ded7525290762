/*
 * Declares a class that holds nothing and offers no methods.
 */
package fields

class FieldState
