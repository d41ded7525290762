// Stand-in for the address sheet's result type: what the sheet hands back when it closes.
package com.stripe.android.paymentsheet.addresselement

import java.io.Serializable

interface AddressLauncherResult : Serializable
