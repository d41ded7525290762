package modules

/** A serializer module for the base class in context. */
class Module(val context: Any?)
