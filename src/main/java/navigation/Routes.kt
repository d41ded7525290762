package navigation

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.coroutines.flow.MutableStateFlow

/** A screen that a route leads to. */
sealed class Destination(val path: String)

object ManualEntryDestination : Destination("manual_entry")

object ResetDestination : Destination("reset")

/** The route to [destination], carrying the pane it is reached from. */
fun buildRoute(destination: Destination, pane: Pane): String = "${destination.path}?referrer=${pane.name}"

/** Holds the route last navigated to; the navigation host follows it. */
class NavigationManager {
    val route = MutableStateFlow<String?>(null)

    fun navigate(route: String) {
        this.route.value = route
    }
}
