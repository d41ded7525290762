package settings

import kotlinx.coroutines.flow.MutableStateFlow

/** Store of the form's settings; counts the updates applied to it. */
class SettingsStore {
    val updates = MutableStateFlow(0)

    fun count(): Int = updates.value
}
