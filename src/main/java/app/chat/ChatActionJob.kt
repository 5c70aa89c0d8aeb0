/*
 * Records analytics for a purchase being opened and for a notification being opened, and saves
 * survey answers before queuing them for sync. trackPurchaseOpened looks up the message, chat and
 * show, reuses values already cached on the ItemQueueProcessor, caches any it fetches, and returns
 * without tracking if any lookup yields null. saveSurveyAnswers replaces the stored answer for
 * each question, marks the survey SAVED, inserts an ADD_SURVEY_ANSWERS queue item and starts the
 * processor's callback only when it is not already running. trackNotificationOpened always queries
 * the chat and show afresh and picks the event type from the notification source.
 */
package app.chat

import app.analytics.AnalyticsTracker
import app.analytics.putChat
import app.analytics.putDate
import app.analytics.putShow
import app.event.AnalyticsEvent
import app.main.MainActivity
import app.model.SurveyStatus
import app.model.SyncTask
import app.notification.NotificationSource
import app.analytics.AnalyticsParams
import app.survey.SurveyFull
import app.sync2.SyncQueueProcessor
import chat.messages.PurchasedItem
import chat.messages.QueueItem
import chat.messages.QueueItemHolder
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun trackPurchaseOpened(
    self: ItemQueueProcessor, chatMessageUuid: String, chatId: Long, purchasedItem: PurchasedItem
) {
    // Message, chat and show are looked up once and cached on the processor
    val m = self.message
        ?: self.chatMessageService.chatMessageDao.findByUuid(chatMessageUuid).also { self.message = it }
        ?: return
    val sentAtDate = m.date

    val c = self.chat
        ?: self.chatService.chatDao.findById(chatId).also { self.chat = it }
        ?: return

    // The show is found through the chat's showId, so the chat has to be resolved first.
    val eventEntity =
        self.show ?: self.showService.showDao.findById(c.showId).also { self.show = it }
        ?: return

    self.tracker.track(
        AnalyticsEvent.PURCHASE_OPEN,
        AnalyticsParams(27).apply {
            putShow(eventEntity)
            putChat(c)

            putString("type", "message_type", m.type.toString())
            putString("origin", "message_origin", m.origin.toString())
            putDate("message", sentAtDate, eventEntity.timeZone)
            // Whole seconds since the message date; integer division truncates, so 90500 ms gives
            // 90.
            putLong(
                (Date().time - sentAtDate.time) / 1000,
                "secondsElapsed", "seconds_elapsed"
            )

            // The purchase name is added only when it is non-null.
            purchasedItem.name?.let { putString("purchase", "purchase_name", it) }
        })
}

suspend fun SyncQueueProcessor.saveSurveyAnswers(
    survey: SurveyFull, purchaseId: Long, items: List<QueueItemHolder>
) {
    // All deletes run before any insert, so each question's earlier answer for this purchase is
    // removed before the new answers are written.
    items.forEach { surveyService.surveyDao.deleteAnswer(purchaseId, it.questionId) }
    items.forEach { surveyService.surveyDao.insertAnswer(it) }

    survey.survey.updatedAt = Date()
    survey.survey.status = SurveyStatus.SAVED
    surveyService.surveyDao.saveSurvey(survey)

    // Add the survey to the queue
    queueItemDao.insert(QueueItem(
        UUID.randomUUID().toString(), SyncTask.ADD_SURVEY_ANSWERS).apply {
        entityId = purchaseId
        entityUuid = survey.survey.uuid
    })
    // The flag is set before launching, so a later call made while it is still true only queues
    // its item and does not start a second callback.
    if (!running) {
        running = true
        GlobalScope.launch(Dispatchers.Default) {
            callback()
        }
    }
}

suspend fun trackNotificationOpened(
    activity: MainActivity,
    source: NotificationSource,
    tracker: AnalyticsTracker,
    chatId: Long
) {
    val chat = activity.chatService.chatDao.findById(chatId) ?: return
    val eventEntity = activity.showService.showDao.findById(chat.showId) ?: return
    // Only IN_APP maps to the in-app event; every other source is tracked as a push open.
    tracker.track(
        if (source == NotificationSource.IN_APP)
            AnalyticsEvent.IN_APP_NOTIFICATION_OPEN
        else
            AnalyticsEvent.PUSH_NOTIFICATION_OPEN,
        AnalyticsParams(27).apply {
            putShow(eventEntity)
            putChat(chat)
        })
}
