package app.lambdas

/** Identifier of a form element. */
data class ElementId(val value: String)
