package coroutines

/** A running task's owner that is told when the task failed. */
interface CoroutineHandle {
    fun handleError(error: Throwable)
}
