package palette

class Holder private constructor() {
    companion object {
        @JvmField
        val instance = Holder()
    }
}
