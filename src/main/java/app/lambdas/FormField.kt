package app.lambdas

/** Form field that draws its own composable content. */
interface FormField {
    fun content(
        fieldEnabled: Boolean,
        field: FieldSpec?,
        modifier: U0.l,
        hiddenIdentifiers: Set<*>?,
        lastIdentifier: ElementId?,
        nextFocus: Int,
        previousFocus: Int,
        composer: I0.p_2,
        flags: Int,
    )
}
