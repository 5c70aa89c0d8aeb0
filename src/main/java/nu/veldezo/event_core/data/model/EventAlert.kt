package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * A message the organiser shows in the app for an event.
 */
@JsonClass(generateAdapter = true)
data class EventAlert(
    val id: Long,
    val title: String,
    val message: String?,
)
