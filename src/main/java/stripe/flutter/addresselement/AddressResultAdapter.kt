/*
 * Wraps AddressElementFragment.onAddressLauncherResult as a one-argument function reference bound
 * to the given fragment, so it can be handed to a result dispatcher. Equality and hashing go
 * through that reference, not through object identity.
 */
package stripe.flutter.addresselement

import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class AddressResultAdapter(
    @JvmField val fragment: AddressElementFragment
) : FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return FunctionReferenceImpl(1, fragment, AddressElementFragment::class.java, "onAddressLauncherResult", "onAddressLauncherResult(Lcom/stripe/android/paymentsheet/addresselement/AddressLauncherResult;)V", 0)
    }

    final override fun equals(other: Any?): Boolean {
        return other is AddressResultAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    final override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
