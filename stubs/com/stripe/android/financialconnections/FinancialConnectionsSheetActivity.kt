// Stand-in for the bank-connection sheet activity; j is its composable content, recorded on the composer.
package com.stripe.android.financialconnections

import android.app.Activity
import androidx.compose.runtime.Composer

class FinancialConnectionsSheetActivity : Activity() {
    fun j(flags: Int, composer: Composer) = composer.emit(this, flags)
}
