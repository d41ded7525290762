package callbacks

/** A callback that takes nothing and returns its result. Not a Function0: Java's FunctionReferenceImpl subclasses implement it. */
fun interface Action {
    fun invoke(): Any?
}
