// Stand-in for the SDK's SEPA mandate activity.
package com.stripe.android.paymentsheet.ui

import android.app.Activity

class SepaMandateActivity : Activity()
