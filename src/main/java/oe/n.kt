package oe

/** Collection helpers under the name the lowered code calls them by. */
object n {
    /** The elements as a new list. */
    @JvmStatic
    fun <T> P0(elements: Iterable<T>): List<T> = elements.toList()

    /** The first element, null when there is none. */
    @JvmStatic
    fun <T> z0(elements: Iterable<T>): T? = elements.firstOrNull()
}
