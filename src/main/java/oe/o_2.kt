package oe

/** Kotlin's list builders under the names the lowered code calls. */
object o_2 {
    /** listOf(elements). */
    @JvmStatic
    fun <T> H(elements: Array<T>): List<T> = elements.toList()
}
