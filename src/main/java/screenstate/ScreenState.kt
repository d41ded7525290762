/*
 * ScreenState holds one read-only, nullable currentState value of any type.
 */
package screenstate

class ScreenState(val currentState: Any?)
