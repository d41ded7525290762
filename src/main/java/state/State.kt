/*
 * ViewModelSource reads a nullable value; MutableBoolState aliases a MutableState of Any?.
 */
package state

import androidx.compose.runtime.MutableState

fun interface ViewModelSource {
    fun read(): Any?
}

typealias MutableBoolState = MutableState<Any?>
