// Stand-in for the SDK's Google Pay activities: each finishes with the outcome handed to j.
package com.stripe.android.googlepaylauncher

import android.app.Activity
import android.content.Intent
import googlepay.GooglePayOutcome
import googlepay.PaymentMethodOutcome

class GooglePayLauncherActivity : Activity() {
    fun j(result: GooglePayOutcome) {
        setResult(RESULT_OK, Intent().putExtra("extra_result", result))
        finish()
    }
}

class GooglePayPaymentMethodLauncherActivity : Activity() {
    fun j(result: PaymentMethodOutcome) {
        setResult(RESULT_OK, Intent().putExtra("extra_result", result))
        finish()
    }
}
