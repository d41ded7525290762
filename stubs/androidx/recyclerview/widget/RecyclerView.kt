// Stand-in for androidx.recyclerview's RecyclerView: only the description text that the code appends.
package androidx.recyclerview.widget

open class RecyclerView(private val description: String = "") {
    fun B(): String = description
}
