package app.lambdas

/** Element of a form, known by its identifier. */
abstract class FormElement(identifier: ElementId) {
    abstract fun identifier(): ElementId

    abstract fun elementController(): ElementController

    abstract fun isEnabled(): Boolean
}
