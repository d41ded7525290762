// Stand-in for the payment SDK's card scan screen: a plain Activity.
package com.stripe.android.ui.core.cardscan

import android.app.Activity

class CardScanActivity : Activity()
