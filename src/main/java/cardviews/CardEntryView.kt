/*
 * Same two fields as CardForm: a pending value and a CardBrandView.
 */
package cardviews

import com.stripe.android.view.CardBrandView

class CardEntryView {
    @JvmField
    var pendingValue: Any? = null

    @JvmField
    val cardBrandView = CardBrandView()
}
