package oe

/** Kotlin's collection helpers under the names the lowered code calls. */
object n_2 {
    /** The first element; throws on an empty list. */
    @JvmStatic
    fun x0(items: List<*>): Any? = items.first()
}
