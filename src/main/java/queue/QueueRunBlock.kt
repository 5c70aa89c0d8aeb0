package queue

import app.sync2.SyncQueueProcessor
import java.util.Date
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The queue runner's start, run in a coroutine (kind 14): hands the jobs a stopped run had claimed
 * back to the queue, then starts the timer that runs the queue ([startTimer]).
 */
class QueueRunBlock(
    private val queueService: SyncQueueProcessor,
    private val startTimer: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 14) {
            queueService.queueItemDao.resetQueueItems(Date())
            startTimer()
        }
    }
}
