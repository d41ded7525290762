package address

/** The address sheet was closed without an address. */
object AddressCanceled

class AddressController {
    var onResult: ((Any?) -> Unit)? = null
}
