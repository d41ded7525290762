package flinging

import android.view.ViewConfiguration

object FlingDefaults {
    // The platform's scroll friction.
    val friction: Float
        get() = ViewConfiguration.getScrollFriction()
}

object SplineConstants {
    // Inflection point of the fling spline.
    const val inflection = 0.35f
}
