package retry

import kotlinx.coroutines.delay

/**
 * Runs the block until it returns without throwing, waiting twice as long after each failure
 * (from initialDelayMillis); after the last try its exception is thrown.
 */
suspend fun <T> retryWithBackoff(
    times: Int = 5,
    initialDelayMillis: Long = 500,
    block: suspend () -> T,
): T {
    var delayMillis = initialDelayMillis
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Exception) {
            delay(delayMillis)
            delayMillis *= 2
        }
    }
    return block()
}
