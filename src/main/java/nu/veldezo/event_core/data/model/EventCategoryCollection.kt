package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * A group of the events overview (today, upcoming, finished): its first events and how many there
 * are.
 */
@JsonClass(generateAdapter = true)
data class EventCategoryCollection(
    val items: List<Event>,
    val total: Int,
)
