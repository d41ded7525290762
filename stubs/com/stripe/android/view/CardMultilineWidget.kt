// Stand-in for the multiline card widget: T is its pending value, cardBrandView shows the card's brand.
package com.stripe.android.view

class CardMultilineWidget {
    @JvmField var T: Any? = null
    @JvmField val cardBrandView = CardBrandView()
}
