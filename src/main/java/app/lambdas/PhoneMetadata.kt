package app.lambdas

/**
 * Metadata for phone-number formatting: a [prefix], a [regionCode], and an optional [pattern]
 * of '#' and literal characters that places the digits for display.
 */
data class PhoneMetadata(
    /** Phone numbers calling code. */
    val prefix: String,
    /** Region code. */
    val regionCode: String,
    /** Input template with '#' for each digit and any other formatting characters. */
    val pattern: String?,
) {
    /**
     * Leaves pattern null, which passes the check in init.
     */
    constructor(prefix: String, regionCode: String) : this(prefix, regionCode, null)

    init {
        // A non-null pattern needs at least one character; an empty one throws
        // IllegalArgumentException.
        require(!(pattern != null && pattern.length <= 0)) { "Pattern should not be empty. Set it to null if it's missing." }
    }

    override fun toString(): String = "Metadata(prefix=$prefix, regionCode=$regionCode, pattern=$pattern)"
}
