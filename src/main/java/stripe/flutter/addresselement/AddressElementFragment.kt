/*
 * Launches the address sheet from a fragment that shows nothing and reports the outcome through a
 * two-argument callback. Callers set configuration and resultCallback on the instance, and
 * publishableKey on the companion, before the view is created, because onViewCreated reads all
 * three. With a key, it registers a launcher whose results come back through AddressResultAdapter
 * to onAddressLauncherResult, and it starts the sheet at once. Without a key, it reports a Failed
 * error map instead. The callback gets an error map first and details second, with the other slot
 * null.
 */
package stripe.flutter.addresselement

import address.AddressDetailsResult
import address.AddressSheetArgs
import address.AddressSheetConfig
import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import callbacks.CallbackDispatcher
import collections.ArrayConversions
import collections.EmptyValues
import com.stripe.android.paymentsheet.addresselement.AddressElementActivityContract
import com.stripe.android.paymentsheet.addresselement.AddressLauncherResult
import elements.DisplayStyle
import errormaps.ErrorMaps
import holders.ValueHolder

class AddressElementFragment : Fragment() {

    /**
     * Read only when the sheet is launched, so replacing it after onViewCreated does not change a
     * sheet that is already open. Its last argument is a collection built from twenty fixed
     * country codes.
     */
    @JvmField
    var configuration = AddressSheetConfig(
        DisplayStyle(),
        null,
        EmptyValues.instance,
        null,
        null,
        null,
        null,
        ArrayConversions.toCollection(arrayOf(
        "AU",
            "BE",
            "BR",
            "CA",
            "CH",
            "DE",
            "ES",
            "FR",
            "GB",
            "IE",
            "IT",
            "MX",
            "NO",
            "NL",
            "PL",
            "RU",
            "SE",
            "TR",
            "US",
            "ZA"))
    )

    @JvmField
    var resultCallback: LambdaDispatcher? = null

    companion object{
        /**
         * Shared by every instance; launching checks it for null at that moment.
         */
        @JvmField
        var publishableKey: String? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Return hidden view
        val frameLayout = FrameLayout(requireActivity())
        // GONE keeps the host layout unchanged, since the fragment has no visible UI of its own.
        frameLayout.visibility = View.GONE

        return frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (publishableKey != null) {
            // Registration runs while the fragment is still in its created state, as
            // registerForActivityResult requires. Results go through AddressResultAdapter to
            // onAddressLauncherResult.
            val addressLauncher = registerForActivityResult(
                AddressElementActivityContract(),
                CallbackDispatcher(AddressResultAdapter(this), 14)
            )

            val context: Context = requireActivity().application.applicationContext
            // The two resource ids are passed as the enter and exit animations for the sheet, and
            // the application context is used rather than the activity.
            val options: ActivityOptions =
                ActivityOptions.makeCustomAnimation(context, 2130772018, 2130772019)
            addressLauncher.launch(
                AddressSheetArgs(
            publishableKey!!,
                    configuration),
                ValueHolder(options, 8)
            )
        }else{
            // Without a key nothing is launched. The Failed error goes straight to resultCallback
            // and is dropped if no callback is set.
            resultCallback?.invoke(ErrorMaps.create("Failed", "No publishable key set. Stripe has not been initialized. Initialize Stripe in your app with the StripeProvider component or the initStripe method.", "No publishable key set. Stripe has not been initialized. Initialize Stripe in your app with the StripeProvider component or the initStripe method.", null, null, null), null)
        }
    }

    // The sheet's result: its details when completed; anything else reaches resultCallback as canceled.
    fun onAddressLauncherResult(result: AddressLauncherResult?) {
        if (result is AddressDetailsResult) {
            resultCallback?.invoke(null, result)
        } else {
            resultCallback?.invoke(ErrorMaps.create("Canceled", "The address sheet was canceled.", "The address sheet was canceled.", null, null, null), null)
        }
    }

}
