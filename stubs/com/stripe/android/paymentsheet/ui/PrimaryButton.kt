// Stand-in for the payment sheet's primary button: only its static field L.
package com.stripe.android.paymentsheet.ui

class PrimaryButton private constructor() {
    companion object {
        @JvmField
        var L: Any? = null
    }
}
