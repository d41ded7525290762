// Stand-in for the SDK's authentication web view activity and its view binding.
package com.stripe.android.view

import android.app.Activity
import android.widget.ProgressBar

class PaymentAuthWebViewActivity : Activity() {
    private val binding by lazy { PaymentAuthWebViewActivityBinding(ProgressBar(this)) }

    fun l() = binding
}

class PaymentAuthWebViewActivityBinding(val progressBar: ProgressBar)
