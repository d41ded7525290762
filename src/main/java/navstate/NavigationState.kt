package navstate

/** error: a recorded navigation error, which takes precedence over moving on. */
class NavigationState(@JvmField val error: Throwable? = null)
