package manage

import java.util.function.Supplier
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

/** The customer's saved payment methods, as the list that the manage screen keeps up to date. */
class SavedMethods(private val methods: List<*>) {
    fun getAll() = methods
}

class ManageDependencies(val savedMethods: SavedMethods)

class ManageHandler(
    val dependencies: ManageDependencies,
    val selectionUpdater: SelectionStore,
    val navigatorProvider: Supplier<ManageNavigator>,
)
