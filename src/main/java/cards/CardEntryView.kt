package cards

import android.content.Context
import android.widget.FrameLayout
import com.stripe.android.view.CardBrandView

class CardEntryView(context: Context) : FrameLayout(context) {
    val cardBrandView = CardBrandView(context)
}
