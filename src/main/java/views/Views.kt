package views

import android.view.View
import android.view.ViewGroup

object Views {
    /** The view with that id under one of root's children; null when absent or root has none. */
    fun findChildView(id: Int, root: View): View? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            root.getChildAt(i).findViewById<View>(id)?.let { return it }
        }
        return null
    }
}
