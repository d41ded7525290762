package actionbar

import android.view.Window

// The toolbar's menu-item-click handler: hands the item to the action bar's window callback.
class ToolbarMenuClickHandler(val actionBar: ToolbarActionBar)

class ToolbarActionBar(val windowCallback: WindowCallbackWrapper)

// Wraps the window's original callback.
class WindowCallbackWrapper(val wrapped: Window.Callback)
