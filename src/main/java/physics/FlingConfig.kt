package physics

class FlingConfig(val flags: Int) {
    var friction = 0f
    var physicalCoefficient = 0f
}
