package app.lambdas

import kotlinx.coroutines.flow.StateFlow

/** Controller that exposes a field's value as a state flow. */
interface FieldController {
    fun valueFlow(): StateFlow<*>
}
