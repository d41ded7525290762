package runnables

import app.wrapper.TypedWrapper
import menuview.CascadingMenuEntry
import menuview.CascadingPopup
import menuview.MenuItemModel

class MultiTask(val a: Any?, val b: Any?, val c: Any?, val d: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Hover delay over: closes the submenus after the hovered menu, then opens the hovered
            // item's submenu.
            9 -> {
                val shown = ((a as TypedWrapper).value as CascadingPopup).shownMenus
                val next = b as CascadingMenuEntry?
                if (next != null && next in shown) shown.subList(shown.indexOf(next), shown.size).clear()
                (c as MenuItemModel?)?.subMenu?.let { shown.add(CascadingMenuEntry(it)) }
            }
        }
    }
}
