package domain

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest

class SessionSync(val manifest: FinancialConnectionsSessionManifest)

/** Fetches the session from the backend. */
fun interface SyncFetcher {
    suspend fun fetch(): SessionSync
}
