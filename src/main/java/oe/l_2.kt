package oe

/** Kotlin's collection helpers under the names the lowered code calls. */
object l_2 {
    /** The first element, null for an empty array. */
    @JvmStatic
    fun d0(array: Array<String>): Any? = array.firstOrNull()

    /** Whether the array holds the element. */
    @JvmStatic
    fun O(array: Array<String>, element: Any?): Boolean = array.contains(element)

    /** Fills the array with the value. */
    @JvmStatic
    fun b0(array: Array<Any?>, value: Any?) = array.fill(value)
}
