package updates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import settings.SettingsStore

/** Coroutine that applies one settings update to [store]. */
class SettingsUpdate(val store: SettingsStore) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.updates.update { it + 1 }
    }
}
