package sheet

import kotlinx.coroutines.flow.MutableStateFlow
import walletactions.WalletAction

open class SheetViewModel {
    val dismissed = MutableStateFlow(false)

    fun dismiss() {
        dismissed.value = true
    }
}

enum class WalletSource { SheetTopWallet }

/** A sheet that launches a wallet through the launcher that its caller hands in. */
class WalletSheetViewModel(private val walletLauncher: (WalletAction, WalletSource) -> Unit) : SheetViewModel() {
    fun launchWallet(action: WalletAction, source: WalletSource) = walletLauncher(action, source)
}
