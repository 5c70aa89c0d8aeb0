package X

/** A pointer's velocity tracker: [b] the x axis, [c] the y axis, [a] the time of the last move event. */
class g_2 {
    @JvmField val b: Any = t1.c_2()
    @JvmField val c: Any = t1.c_2()
    @JvmField var a: Long = 0L
}
