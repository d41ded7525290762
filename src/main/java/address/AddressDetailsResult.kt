/*
 * The address sheet's completed result and its postal address; every field of both may be null.
 */
package address

import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult
import java.io.Serializable

// The address sheet's completed result.
data class AddressDetailsResult(
    val name: String?,
    val address: PostalAddress?,
    val phone: String?,
    val isCheckboxSelected: Boolean?
) : AddressLauncherResult

/**
 * Implements Serializable itself, while AddressDetailsResult only implements
 * AddressLauncherResult.
 */
data class PostalAddress(
    val city: String?,
    val country: String?,
    val line1: String?,
    val line2: String?,
    val postalCode: String?,
    val state: String?
) : Serializable
