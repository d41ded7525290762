package callbacks

/** A callback without arguments. */
interface Action : () -> Any?
