package routes

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.coroutines.flow.MutableStateFlow

/** The rules of one pane. */
class PaneRules(@JvmField val isTerminal: Boolean) {
    companion object {
        @JvmStatic
        fun forPane(pane: Pane) = PaneRules(pane == Pane.SUCCESS)
    }
}

object PrimaryRoute {
    @JvmField val destination = "manual_entry"
}

object SecondaryRoute {
    @JvmField val destination = "reset"
}

object RouteBuilder {
    /** The route to destination, with the pane it is left from. */
    @JvmStatic
    fun build(destination: String, pane: Pane) = "$destination?referrer=${pane.name}"
}

/** Holds the route that the screens show. */
class NavigationManager {
    val route = MutableStateFlow<String?>(null)

    fun navigate(route: String) {
        this.route.value = route
    }
}

object MapBuilder {
    /** navigate with its options left to their defaults (the mask 6 that callers pass). */
    @JvmStatic
    fun navigate(manager: NavigationManager, route: String, options: Any?, mask: Int) = manager.navigate(route)
}
