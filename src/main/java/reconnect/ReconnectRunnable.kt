package reconnect

/** One reconnect attempt: runs the reconnect action. */
class ReconnectRunnable(private val reconnect: () -> Unit) : Runnable {
    override fun run() = reconnect()
}
