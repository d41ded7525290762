package menuwidget

import android.view.MenuItem
import menuview.MenuItemModel
import menuview.MenuModel

// Hover enter and exit on a menu item.
interface MenuHoverListener {
    fun cancelCallbacks(token: MenuModel?, item: MenuItemModel?)
    fun scheduleCallback(menu: MenuModel?, item: MenuItemModel?)
}

interface MenuItemClickListener {
    fun onMenuItemClick(menu: MenuModel?, item: MenuItem): Boolean
}
