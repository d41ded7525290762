/*
 * Holds mutable friction and coefficient values that both start at zero.
 */
package physics

class FlingConfig(flags: Int) {
    var friction = 0f
    var physicalCoefficient = 0f
}
