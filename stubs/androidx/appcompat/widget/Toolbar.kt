// Stand-in for appcompat's Toolbar: its menu host (g0) and menu-click handler (i0).
package androidx.appcompat.widget

import android.view.MenuItem

class Toolbar {
    @JvmField
    val g0 = MenuHost()

    @JvmField
    var i0: Any? = null

    // Hands a menu item to the menu providers until one handles it.
    class MenuHost {
        @JvmField
        val providers = ArrayList<(MenuItem) -> Boolean>()

        fun a(item: MenuItem): Boolean = providers.any { it(item) }
    }
}
