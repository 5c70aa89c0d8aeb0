package invocation

/** Something called with one argument for its result. */
fun interface Invoker {
    fun invoke(argument: Any?): Any?
}
