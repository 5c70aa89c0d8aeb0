package callbacks

/** A callback handed one index (a position, a page, a chosen option). */
fun interface IndexCallback {
    fun invoke(index: Int)
}
