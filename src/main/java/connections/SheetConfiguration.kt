package connections

import java.io.Serializable

/** What the connections sheet is opened with. */
data class SheetConfiguration(
    val clientSecret: String,
    val publishableKey: String,
    val stripeAccountId: String?
) : Serializable
