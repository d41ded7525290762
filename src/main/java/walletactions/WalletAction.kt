/*
 * A closed set of wallet actions: a default singleton, or a selection that carries a flag.
 */
package walletactions

sealed interface WalletAction

object DefaultWalletAction : WalletAction

data class SelectWalletAction(val flag: Boolean) : WalletAction
