package compat

// Holds a platform object: a view for its keyboard controller, or a built ContentInfo.
class PlatformWrapper(val wrapped: Any)
