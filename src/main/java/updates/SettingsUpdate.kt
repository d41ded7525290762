package updates

import kotlinx.coroutines.CoroutineScope
import settings.SettingsStore

/** Coroutine that applies one settings update to [store], counted under "updates". */
class SettingsUpdate(val store: SettingsStore) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.settings["updates"] = (store.settings["updates"] as Int? ?: 0) + 1
    }
}
