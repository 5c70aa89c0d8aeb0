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

    /** Tells the server the notification was opened. */
    suspend fun markAsRead(notificationId: Long) = safeApiCall { notificationApi.markAsRead(notificationId) }
}
