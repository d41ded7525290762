package callbacks

/** A callback without arguments. Not a Function0, since Java's FunctionReferenceImpl subclasses implement it. */
fun interface Action {
    fun invoke(): Any?
}
