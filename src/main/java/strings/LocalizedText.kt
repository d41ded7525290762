package strings

import android.content.Context

/** Text held as a string resource, resolved to the localized string of a Context. */
class LocalizedText(val resId: Int) {
    fun resolve(context: Context): String = context.getString(resId)
}
