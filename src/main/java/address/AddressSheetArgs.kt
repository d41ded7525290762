package address

import java.io.Serializable

// What the address sheet is launched with.
data class AddressSheetArgs(val publishableKey: String, val config: AddressSheetConfig) : Serializable
