/*
 * Declares a class built from an int kind and holding no state.
 */
package fallback

class Wrapper(kind: Int)
