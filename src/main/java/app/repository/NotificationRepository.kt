package app.repository

import app.data.query.NotificationDao
import api.NotificationApi

class NotificationRepository(
    val notificationApi: NotificationApi,
    private val notificationsCacheDao: NotificationDao,
) {
    /**
     * Empties the notification cache without calling the API.
     */
    suspend fun clearNotificationsCache() {
        notificationsCacheDao.deleteAll()
    }
}
