package manage

import java.util.function.Supplier
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import selection.SelectionStore

sealed class ManageAction {
    object Close : ManageAction()
}

/** Closes the manage screen on Close; the host follows [closed]. */
class ManageNavigator {
    val closed = MutableStateFlow(false)

    fun performAction(action: ManageAction) {
        if (action == ManageAction.Close) closed.value = true
    }
}

class SavedMethods(private val methods: StateFlow<List<*>>) {
    fun getAll() = methods.value
}

class ManageDependencies(val savedMethods: SavedMethods)

class ManageHandler(
    val dependencies: ManageDependencies,
    val selectionUpdater: SelectionStore,
    val navigatorProvider: Supplier<ManageNavigator>,
)
