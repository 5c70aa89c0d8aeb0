package app.list.model

import nu.veldezo.event_core.data.model.TimetableItem

/**
 * The timetable of one race (table timetable_cache).
 */
data class TimetableCacheEntity(
    val raceId: Long,
    val items: List<TimetableItem>,
)
