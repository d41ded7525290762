// Stand-in for the card brand view: whether co-branded card choice is offered.
package com.stripe.android.view

class CardBrandView {
    @JvmField var isCbcEligible = false
}
