package app.sync2

import app.persistence.dao.QueueItemDao

class SyncQueueProcessor(
    private val queueItemDao: QueueItemDao,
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
}
