package app.repository

import app.data.query.NotificationDao
import api.NotificationApi
import app.helpers.safeApiCall
import app.list.model.EventNotificationsEntity
import nu.veldezo.shared.data.model.Pagination

class NotificationRepository(
    val notificationApi: NotificationApi,
    internal val notificationsCacheDao: NotificationDao,
) {
    /**
     * Empties the notification cache without calling the API.
     */
    suspend fun clearNotificationsCache() {
        notificationsCacheDao.deleteAll()
    }

    /**
     * Fetches the notifications of event [eventId] and stores them as its cache row, which the
     * notifications screen observes; a failed fetch leaves the cache as it was. The API gives them
     * as one list, so there is no next page.
     */
    suspend fun refreshNotifications(eventId: Long): Pagination? {
        safeApiCall { notificationsCacheDao.insert(EventNotificationsEntity(eventId, notificationApi.fetchNotifications(eventId))) }
        return null
    }

    /** How many notifications of the current event the user has not opened yet, from the server. */
    suspend fun getUnread() = safeApiCall {
        UnreadCount(notificationApi.fetchNotifications(event.state.EventState.eventId).count { it.readAt == null })
    }

    /** Tells the server the notification was opened. */
    suspend fun markAsRead(notificationId: Long) = safeApiCall { notificationApi.markAsRead(notificationId) }
}

/** The number of unread notifications. */
data class UnreadCount(val count: Int)

/** When the notification was opened; null while unread. */
private val nu.veldezo.event_core.data.model.Notification.readAt: java.time.ZonedDateTime?
    get() = when (this) {
        is nu.veldezo.event_core.data.model.Notification.Article -> read_at
        is nu.veldezo.event_core.data.model.Notification.General -> read_at
        is nu.veldezo.event_core.data.model.Notification.OfficialResults -> read_at
        is nu.veldezo.event_core.data.model.Notification.ParticipantStarted -> read_at
        is nu.veldezo.event_core.data.model.Notification.ParticipantPassed -> read_at
        is nu.veldezo.event_core.data.model.Notification.ParticipantFinished -> read_at
    }
