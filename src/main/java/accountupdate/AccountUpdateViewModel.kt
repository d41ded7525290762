/*
 * View model for the account-update pane; it holds only a navigation manager and its pane
 * constant.
 */
package accountupdate

import androidx.lifecycle.ViewModel
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import routes.NavigationManager

class AccountUpdateViewModel(val navigationManager: NavigationManager) : ViewModel() {
    companion object {
        @JvmField val PANE = Pane.ACCOUNT_UPDATE
    }
}
