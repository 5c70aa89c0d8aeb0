package oe

/** Kotlin's list builders under the names the lowered code calls. */
object o_2 {
    /** listOf(elements). */
    @JvmStatic
    fun <T> H(elements: Array<T>): List<T> = elements.toList()

    /** The size of [items] when it is a collection, else [default]. */
    @JvmStatic
    fun k(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}
