// Stand-in for the SDK's session manifest model: its panes and the two flags that the error pane reads.
package com.stripe.android.financialconnections.model

class FinancialConnectionsSessionManifest(
    val disableLinkMoreAccounts: Boolean,
    val allowManualEntry: Boolean,
) {
    enum class Pane { ACCOUNT_UPDATE, CONSENT, ERROR }
}
