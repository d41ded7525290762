package state

fun interface ViewModelSource {
    fun read(): Any?
}

typealias MutableBoolState = I0.Z_2
