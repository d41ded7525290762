// Stand-in for androidx.lifecycle's ViewModel and its viewModelScope (the Java callers' ViewModelKt).
@file:JvmName("ViewModelKt")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class ViewModel {
    internal var scope: CoroutineScope? = null
    internal var cleared = false

    protected open fun onCleared() {}

    /** What the owner calls when the view model goes away: cancels its scope, then onCleared. */
    fun clear() {
        cleared = true
        scope?.cancel()
        onCleared()
    }
}

/** One scope per view model, made on first use and cancelled when the view model is cleared (at once if it already is). */
val ViewModel.viewModelScope: CoroutineScope
    get() = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also {
        scope = it
        if (cleared) it.cancel()
    }
