package text

/** A string built in a builder of the given capacity, as the generated toString methods do. */
object StringBuilders {

    @JvmStatic
    fun build(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
}
