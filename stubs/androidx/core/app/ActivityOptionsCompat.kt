// Stand-in for androidx.core's ActivityOptionsCompat: options handed to an activity start.
package androidx.core.app

import android.os.Bundle

abstract class ActivityOptionsCompat {
    abstract fun toBundle(): Bundle?
}
