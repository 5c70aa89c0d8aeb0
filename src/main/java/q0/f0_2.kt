package q0

/** Something drawn that is redrawn on request (d: invalidate its drawing). */
fun interface f0_2 {
    fun d()
}
