package app.view

/** A value made on request; as a function it can feed `lazy`. */
interface Provider<T> : () -> T {
    fun get(): T

    override fun invoke(): T = get()
}
