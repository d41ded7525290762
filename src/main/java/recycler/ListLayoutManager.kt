package recycler

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

// The bounds that a list lays its children out in.
interface BoundsCallback {
    fun getChildAt(position: Int): View?
    fun getItemCount(): Int
    fun getRemainingSpace(): Int
    fun getTopInset(source: View): Int
    fun getBottomEdge(source: View): Int
}

// Lays out the children of a list view.
class ListLayoutManager(private val parent: ViewGroup) {
    fun getPaddingTop() = parent.paddingTop

    fun getPaddingBottom() = parent.paddingBottom

    val layoutHeight: Int
        get() = parent.height

    fun getChildAt(index: Int): View? = parent.getChildAt(index)
}

// A list child's margins and the insets that item decorations add around it.
class ListLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    val decorInsets = Rect()
}
