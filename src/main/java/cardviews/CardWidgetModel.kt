package cardviews

import kotlinx.coroutines.flow.MutableStateFlow

// Holds the value the card views hand in, and publishes the card state they show (co-branded card eligibility).
class CardWidgetModel {
    @JvmField
    var currentValue: Any? = null

    @JvmField
    val stateFlow = MutableStateFlow(false)

    fun updateValue(value: Any?) {
        currentValue = value
    }
}
