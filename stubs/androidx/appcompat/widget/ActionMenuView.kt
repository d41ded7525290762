// Stand-in for appcompat's ActionMenuView: its item-click listener (a0) and menu callback (S).
package androidx.appcompat.widget

import menuview.MenuCallback
import menuwidget.MenuItemClickListener

class ActionMenuView {
    @JvmField
    var a0: MenuItemClickListener? = null

    @JvmField
    var S: MenuCallback? = null
}
