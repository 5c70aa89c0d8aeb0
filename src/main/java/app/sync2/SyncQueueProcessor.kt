package app.sync2

import app.persistence.dao.QueueItemDao
import entities.QueueItem
import java.util.Date
import java.util.UUID
import java.util.concurrent.Semaphore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class SyncQueueProcessor(
    val queueItemDao: QueueItemDao,
    private val chatMessageService: ChatMessageService,
    private val surveyService: SurveyRepository,
    private val imageService: ImageService
)
{
    /**
     * Volatile so a value written on one thread is seen by other threads.
     */
    @Volatile
    private var running = false

    /**
     * Runs the due jobs of the send queue one after the other (a text message, a photo message):
     * a job the server took is deleted, a failed one goes back to READY for the next run, and one
     * of an unknown type is only logged. A run started while another one runs does nothing.
     */
    fun processQueue() {
        synchronized(this) {
            if (running) return
            running = true
        }
        try {
            val queueItems = queueItemDao.claimQueueItems(UUID.randomUUID().toString(), Date(), 10)
            for (queueItem in queueItems) {
                val latch = Semaphore(0)
                val onSuccess = { _: Any? -> finish(queueItem, latch, true) }
                val onError = { _: Any? -> finish(queueItem, latch, false) }
                val chatId = queueItem.chatId
                val message = queueItem.message
                when {
                    chatId == null || message == null -> { Timber.d("Queue item ${queueItem.id} has no chat or message"); finish(queueItem, latch, true) }
                    queueItem.type == "ADD_CHAT_MESSAGE" ->
                        chatMessageService.addChatMessage(chatId, message, queueItem.uuid, queueItem.createdAt, onSuccess, onError)
                    queueItem.type == "ADD_CHAT_MESSAGE_WITH_PHOTO" ->
                        chatMessageService.addChatMessageWithPhoto(chatId, "", message, queueItem.uuid, queueItem.createdAt, onSuccess, onError)
                    else -> { Timber.d("Queue item type not yet implemented ${queueItem.type}"); latch.release() }
                }
                latch.acquire()
            }
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            running = false
        }
    }

    /** Deletes a job the server took ([sent]) or hands it back to the queue, off the caller's thread, then lets the run go on. */
    private fun finish(queueItem: QueueItem, latch: Semaphore, sent: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                if (sent) queueItemDao.delete(queueItem) else queueItemDao.resetQueueItems(Date())
            } finally {
                latch.release()
            }
        }
    }
}
