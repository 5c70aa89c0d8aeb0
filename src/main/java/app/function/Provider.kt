package app.function

/** A zero-argument function whose body is invoke2; invoking it runs that body. */
interface Provider : () -> Any? {
    fun invoke2(): Any?

    override fun invoke(): Any? = invoke2()
}
