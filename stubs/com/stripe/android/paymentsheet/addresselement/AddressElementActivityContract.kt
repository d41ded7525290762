// Stand-in for the address sheet's launch contract: the sheet's args go into the intent, its result comes back in the result intent.
package com.stripe.android.paymentsheet.addresselement

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import java.io.Serializable

class AddressElementActivityContract : ActivityResultContract<Serializable, AddressLauncherResult?>() {
    override fun createIntent(context: Context, input: Serializable): Intent =
        Intent().setClassName(context, "com.stripe.android.paymentsheet.addresselement.AddressElementActivity")
            .putExtra(EXTRA_ARGS, input)

    // No result in the intent (the sheet was closed) gives null.
    override fun parseResult(resultCode: Int, intent: Intent?): AddressLauncherResult? =
        intent?.getSerializableExtra(EXTRA_RESULT) as AddressLauncherResult?

    companion object {
        const val EXTRA_ARGS = "args"
        const val EXTRA_RESULT = "result"
    }
}
