package entries

// An entered field value and whether it is complete.
data class FieldEntry(val value: String, val isComplete: Boolean)
