package O0

/** A frame callback: the given action, told the frame's time in nanoseconds. */
class U_2(private val onFrame: (Long) -> Unit, private val kind: Int) : (Long) -> Unit {
    override fun invoke(frameTimeNanos: Long) = onFrame(frameTimeNanos)
}
