package common

object Preconditions {
    /** Throws IllegalArgumentException with [message] (its %s filled with [value]) unless [condition]. */
    fun checkArgument(value: Long, message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(String.format(message, value))
    }
}
