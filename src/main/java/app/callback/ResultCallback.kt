package app.callback

/** Receives the result of a finished task (null when it ended without one). */
fun interface ResultCallback {
    fun deliver(result: Any?)
}
