package flows

interface ObservableValue {
    val value: Any?
}
