package flinging

import android.view.ViewConfiguration

object FlingDefaults {
    // The platform's scroll friction.
    val friction: Float
        get() = ViewConfiguration.getScrollFriction()
}
