// Stand-in for the Stripe Financial Connections SDK's session manifest: only its pane enum.
package com.stripe.android.financialconnections.model

class FinancialConnectionsSessionManifest {
    enum class Pane { ACCOUNT_PICKER, SUCCESS }
}
