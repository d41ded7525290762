package holders

class ValueHolder(val value: Any?)
