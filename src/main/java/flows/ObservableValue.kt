package flows

/** A state read through its current value. */
typealias ObservableValue = kotlinx.coroutines.flow.StateFlow<*>
