/*
 * Groups a style with two further untyped values.
 */
package forms

class Params(val style: Any?, val second: Any?, val third: Any?)
