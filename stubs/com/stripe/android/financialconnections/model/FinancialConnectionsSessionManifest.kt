// Stand-in for the Stripe Financial Connections SDK's session manifest: its pane enum and the error pane's two flags.
package com.stripe.android.financialconnections.model

class FinancialConnectionsSessionManifest(val disableLinkMoreAccounts: Boolean, val allowManualEntry: Boolean) {
    enum class Pane { ACCOUNT_PICKER, SUCCESS, ACCOUNT_UPDATE, CONSENT, ERROR }
}
