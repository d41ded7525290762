// Stand-in for the SDK's payment confirmation activity: finishes with the outcome handed to j.
package com.stripe.android.payments.paymentlauncher

import android.app.Activity
import android.content.Intent
import confirmation.ConfirmationOutcome

class PaymentLauncherConfirmationActivity : Activity() {
    fun j(result: ConfirmationOutcome) {
        setResult(RESULT_OK, Intent().putExtra("extra_result", result))
        finish()
    }
}
