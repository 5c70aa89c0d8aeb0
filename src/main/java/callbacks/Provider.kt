package callbacks

/** A supplier of a value, also callable as a function of no arguments (how the lazy holders call it). */
interface Provider : () -> Any? {
    fun provide(): Any?

    override fun invoke(): Any? = provide()
}
