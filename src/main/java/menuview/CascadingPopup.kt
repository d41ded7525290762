package menuview

import android.os.Handler

// A menu of a cascading popup.
class MenuModel

// A menu item; hovering it opens its submenu.
class MenuItemModel(val subMenu: MenuModel? = null)

class CascadingMenuEntry(val menu: MenuModel?)

// A popup whose submenus open beside their items; shownMenus is in cascade order.
class CascadingPopup(val handler: Handler) {
    val shownMenus = ArrayList<CascadingMenuEntry>()
}

// Item selection and closing for a menu.
interface MenuCallback : menuwidget.MenuItemClickListener {
    fun dismiss(menu: MenuModel?)
}
