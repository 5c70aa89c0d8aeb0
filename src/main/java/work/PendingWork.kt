package work

/** Work waiting to run in a coroutine. */
interface PendingWork {
    suspend fun run()
}
