package app.list.model

import nu.veldezo.event_core.data.model.Notification

/**
 * The notifications of one event (table notifications_cache).
 */
data class EventNotificationsEntity(
    val eventId: Long,
    val notifications: List<Notification>,
)
