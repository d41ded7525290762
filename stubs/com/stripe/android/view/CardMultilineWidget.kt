// Stand-in for the SDK's multiline card widget and its card-brand view.
package com.stripe.android.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout

class CardMultilineWidget(context: Context) : LinearLayout(context) {
    val cardBrandView = CardBrandView(context)
}

class CardBrandView(context: Context) : View(context) {
    var isCbcEligible = false
}
