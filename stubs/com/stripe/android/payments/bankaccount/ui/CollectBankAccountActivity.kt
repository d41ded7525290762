// Stand-in for the SDK's collect-bank-account activity and its launcher of the connections sheet.
package com.stripe.android.payments.bankaccount.ui

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity
import connections.SheetConfiguration

class CollectBankAccountActivity : Activity() {
    val financialConnectionsPaymentsProxy = FinancialConnectionsPaymentsProxy(this)
}

class FinancialConnectionsPaymentsProxy(activity: Activity) {
    val launcher = FinancialConnectionsSheetLauncher(activity)
}

class FinancialConnectionsSheetLauncher(private val activity: Activity) {
    fun present(configuration: SheetConfiguration, elementsContext: Parcelable?) {
        val intent = Intent(activity, FinancialConnectionsSheetNativeActivity::class.java)
        // The SDK launches the sheet for a result; this stub's plain startActivity returns none.
        activity.startActivity(
            intent.putExtra("configuration", configuration).putExtra("elements_context", elementsContext)
        )
    }
}
