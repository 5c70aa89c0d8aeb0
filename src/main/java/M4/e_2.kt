package M4

/** Told when the pager moves or settles, with whether to animate. */
fun interface e_2 {
    fun b(animate: Boolean)
}
