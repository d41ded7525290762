// Stand-in for the connections SDK's native sheet activity: its browser helper and its flow's view model.
package com.stripe.android.financialconnections.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import nativeflow.SheetFlowController

class FinancialConnectionsSheetNativeActivity : Activity() {
    val browserManager = BrowserManager()
    private val viewModel = SheetFlowController()

    fun l() = viewModel
}

class BrowserManager {
    fun createBrowserIntent(uri: Uri) = Intent(Intent.ACTION_VIEW, uri)
}
