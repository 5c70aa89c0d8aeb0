package channels

import Xf.i_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Takes the channel's elements until it is closed (kind 2); the result is how many were taken. */
class ChannelTask(
    private val channel: i_2,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        var count = 0
        for (element in channel) count++
        return count
    }
}
