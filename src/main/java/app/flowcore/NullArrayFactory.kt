package app.flowcore

/** An array factory for combine that supplies no array, so the combined values are passed as they are. */
object NullArrayFactory : () -> Array<Any?>? {
    val INSTANCE: NullArrayFactory get() = this

    override fun invoke(): Array<Any?>? = null
}
