package q0

/** Frame callbacks under the name the callers use. */
object l_2 {
    /** A frame callback that only marks the frame (the work follows once the frame came). */
    @JvmField
    val d: (Long) -> Unit = {}
}
