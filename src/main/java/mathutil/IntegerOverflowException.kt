/*
 * An ArithmeticException subtype that carries only a message.
 */
package mathutil

class IntegerOverflowException(message: String) : ArithmeticException(message)
