package address

import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult

/** The address sheet was closed without an address. */
object AddressCanceled : AddressLauncherResult

class AddressController {
    var onResult: ((AddressLauncherResult) -> Unit)? = null
}
