package callbacks

import androidx.activity.result.ActivityResultCallback
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult
import stripe.flutter.addresselement.AddressResultAdapter

// Activity-result callback whose target is chosen by kind; 14 hands the address sheet's result to its fragment.
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        if (kind == 14) {
            (target as AddressResultAdapter).fragment.onAddressLauncherResult(result as AddressLauncherResult?)
        }
    }
}
