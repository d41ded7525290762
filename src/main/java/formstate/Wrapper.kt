/*
 * Tags a style and two further untyped values with an int kind.
 */
package formstate

class Wrapper(val kind: Int, val style: Any?, val second: Any?, val third: Any?)
