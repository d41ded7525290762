package common

/** The configuration shared by the payment element flows. */
data class CommonConfiguration(
    val merchantName: String,
    val customer: Any?,
    val walletConfig: Any?,
    val billingDetails: Any?,
    val shippingDetails: Any?,
    val allowsDelayed: Boolean,
    val allowsShippingRequired: Boolean,
    val billingCollection: Any?,
    val preferredNetworks: List<*>,
    val allowsRemovingLast: Boolean,
    val methodOrder: List<*>,
    val externalMethods: List<*>,
    val brandAcceptance: Any?,
)
