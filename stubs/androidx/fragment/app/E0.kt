// Stand-in for an androidx helper that logs an error message under a tag.
package androidx.fragment.app

import android.util.Log

object E0 {
    fun r(prefix: String, value: String, tag: String): Int = Log.e(tag, prefix + value)
}
