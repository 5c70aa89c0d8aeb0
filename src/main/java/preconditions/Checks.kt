package preconditions

/** The failure helper the lowered listeners call where a required value is missing. */
object Checks {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
