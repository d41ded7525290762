// Stand-in for the card number field: whether co-branded card choice is offered.
package com.stripe.android.view

class CardNumberEditText {
    @JvmField var isCbcEligible = false
}
