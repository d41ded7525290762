package state

fun interface ViewModelSource {
    fun read(): Any?
}

class MutableBoolState(var value: Boolean?)
