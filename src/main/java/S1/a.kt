package S1

/** Kotlin's joinToString as the lowered code calls it. */
object a {
    @JvmStatic
    fun a(items: List<*>, separator: String?, transform: (Any?) -> CharSequence, defaults: Int): String =
        items.joinToString(separator ?: ", ", transform = transform)
}
