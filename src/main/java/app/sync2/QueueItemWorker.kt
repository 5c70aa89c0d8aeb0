/*
 * Finishes one queue item in one of three ways chosen by kind, and each path that returns normally
 * releases exactly one permit on the shared semaphore. Kind 0 deletes the item. Kind 1 reschedules
 * it as READY after its backoff and stores it in a transaction. Any other kind deletes the item
 * and clears its QUEUE_ITEM image in the background.
 */
package app.sync2

import com.garnoro.close.utils.LogForCrashlyticsException
import entity.QueueItem
import image.ImageKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.LogConfig
import types.QueueItemStatus

import java.util.Calendar
import java.util.concurrent.Semaphore

class QueueItemWorker(
        private val queueItem: QueueItem,
        private val queueProcessor: QueueProcessor,
        private val semaphore: Semaphore,
        private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val queueItem = queueItem
        val queueProcessor = queueProcessor
        when (kind) {
            0 -> {
                LogForCrashlyticsException("Cancel, mark as CANCELLED queue item " + queueItem.id)
                LogConfig.level
                queueProcessor.queueItemDao.delete(queueItem)
                "semaphore release by cancel - queue item " + queueItem.id
                semaphore.release()
                return
            }
        }
        when (kind) {
            1 -> {
                // With a backoff of 30, scheduledAt becomes now plus 30 seconds; a zero or
                // negative backoff keeps the previous scheduledAt.
                queueItem.backoff.seconds.also { backOff ->
                    if (backOff > 0) {
                        val instanceTime = Calendar.getInstance()
                        instanceTime.add(Calendar.SECOND, backOff)
                        queueItem.scheduledAt = instanceTime.time
                    }
                }
                queueItem.failure = null
                queueItem.status = QueueItemStatus.READY
                // store the rescheduled item in a single transaction
                val queueItemDao = queueProcessor.queueItemDao
                val database = queueItemDao.database
                database.assertNotMainThread()
                database.beginTransaction()
                try {
                    // setTransactionSuccessful is reached only if handle returns, and
                    // endTransaction runs in finally, so a throwing update is not committed.
                    queueItemDao.updateAdapter.handle(queueItem)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                LogConfig.level
                "semaphore release by retry - queue item " + queueItem.id
                semaphore.release()
                return
            }
        }
        when (kind) {
            else -> {
                val queueItemId = queueItem.id
                queueProcessor.queueItemDao.delete(queueItem)
                val queueItemWork = ImageKey(
                        "QUEUE_ITEM",
                        queueItemId
                )
                val imageService = queueProcessor.imageService
                // The image clear is launched on GlobalScope and not awaited, so the permit can be
                // released before the clear finishes.
                GlobalScope.launch(Dispatchers.IO) {
                    imageService.clearImage(queueItemWork)
                }
                semaphore.release()
                return
            }
        }
    }
}
