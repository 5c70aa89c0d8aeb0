package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * One discipline of a multisport race for a participant: the sport, its distance, when it started
 * and ended, and its time as text.
 */
@JsonClass(generateAdapter = true)
data class MellaRelStatsItem(
    val sport: Sport,
    val distance: Double,
    @Json(name = "start_time") val startTime: ZonedDateTime?,
    @Json(name = "end_time") val endTime: ZonedDateTime?,
    val label: String?,
)
