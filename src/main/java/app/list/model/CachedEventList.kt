package app.list.model

import nu.veldezo.event_core.data.model.Event

/**
 * The favourite events, stored as one row of favourite_events_cache.
 */
data class CachedEventList(
    val events: List<Event>,
    val id: Long = 0L,
)
