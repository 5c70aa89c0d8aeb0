package app.repository

import com.squareup.moshi.Json
import nu.veldezo.event_core.data.model.Race

/** The timing details of an event: its races as the timing system has them. */
data class TimingDetails(
    @Json(name = "event_id") val eventId: Long,
    val races: List<Race> = emptyList(),
)
