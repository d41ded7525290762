// Stand-in for androidx.core's bundleOf, for the value types the code hands it.
package androidx.core.os

import android.os.Bundle
import android.os.Parcelable

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
    for ((key, value) in pairs) putParcelable(key, value as Parcelable?)
}
