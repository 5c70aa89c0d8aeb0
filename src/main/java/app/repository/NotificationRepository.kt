package app.repository

import app.data.query.NotificationDao
import app.network.FollowerStatusApi

class NotificationRepository(
    val notificationApi: FollowerStatusApi,
    private val notificationsCacheDao: NotificationDao,
) {
    /**
     * Empties the notification cache without calling the API.
     */
    suspend fun clearNotificationsCache() {
        notificationsCacheDao.deleteAll()
    }
}
