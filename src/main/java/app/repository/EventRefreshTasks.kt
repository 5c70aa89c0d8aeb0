/*
 * Re-fetches one event by id, stores it locally and returns the fetched copy.
 */
package app.repository

import nu.veldezo.event_core.data.model.Event

internal suspend fun EventRepository.refreshEventTask(eventId: Long): Event {
    val event = eventApi.getEvent(eventId)
    saveEvent(event)
    return event
}

internal suspend fun EventRepository.refreshFavouriteEventTask(eventId: Long): Event {
    val detailedEvent = eventApi.getEventDetails(eventId)
    // Stores through the DAO directly, not through saveEvent.
    eventDao.insertEvent(detailedEvent)
    return detailedEvent
}
