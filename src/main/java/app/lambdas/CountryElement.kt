/*
 * Form element that pairs an ElementId with a CountryController. It is always enabled and compares
 * by value, so two elements with an equal identifier and controller are equal and share a hash
 * code.
 */
package app.lambdas

/** Element that stores an identifier and a controller, providing equals/hashCode/toString. */
class CountryElement(val identifier: ElementId, val controller: CountryController) : FormElement(identifier) {
    val enabled: Boolean = true

    override fun identifier() = identifier

    override fun elementController(): ElementController = controller

    override fun isEnabled(): Boolean = enabled

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryElement) return false
        if (identifier != other.identifier) return false
        return controller == other.controller
    }

    override fun hashCode(): Int {
        // Combines the two hashes as identifier * 31 + controller, which matches the fields that
        // equals compares.
        return identifier.hashCode() * 31 + controller.hashCode()
    }

    override fun toString(): String = "CountryElement(identifier=$identifier, controller=$controller)"
}
