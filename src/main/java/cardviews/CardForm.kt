/*
 * Holds a pending value and the CardBrandView that FormStateCollector updates.
 */
package cardviews

import com.stripe.android.view.CardBrandView

class CardForm {
    @JvmField
    var pendingValue: Any? = null

    @JvmField
    val cardBrandView = CardBrandView()
}
