package room

/** Stands for the transaction key when asking for a database call's context (see app.coroutines.HashHelper). */
object DispatcherProvider {
    @JvmField
    val DEFAULT: Any = this

    @JvmField
    val instance: Any = this
}
