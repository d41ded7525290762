package holders

import android.app.ActivityOptions
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat

// A value tagged with its kind; kind 8 wraps the ActivityOptions of an activity start.
class ValueHolder(val value: Any?, kind: Int) : ActivityOptionsCompat() {
    override fun toBundle(): Bundle? = (value as? ActivityOptions)?.toBundle()
}
