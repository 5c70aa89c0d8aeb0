package androidx.compose.ui.text

/** TextRange's accessors on a packed range (start in the high 32 bits, end in the low), as the lowered code calls them. */
object L_2 {
    /** The smaller end. */
    @JvmStatic
    fun e(packed: Long): Int = minOf(start(packed), end(packed))

    /** The larger end. */
    @JvmStatic
    fun d(packed: Long): Int = maxOf(start(packed), end(packed))

    /** The length. */
    @JvmStatic
    fun c(packed: Long): Int = d(packed) - e(packed)

    /** Whether two packed ranges are equal. */
    @JvmStatic
    fun a(first: Long, second: Long): Boolean = first == second

    private fun start(packed: Long): Int = (packed shr 32).toInt()

    private fun end(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()
}
