package cardviews

class CardEntryView {
    @JvmField
    var pendingValue: Any? = null
}
