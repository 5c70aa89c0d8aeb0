package handlers

/** Told the result of a task that succeeded. */
fun interface SuccessCallback {
    fun invoke(result: Any?)
}
