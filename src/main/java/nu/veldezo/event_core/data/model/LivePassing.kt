package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.ZonedDateTime

/**
 * A participant passing a timeline, as the live feed sends it (table live_passing, with the
 * participant's columns embedded).
 */
@JsonClass(generateAdapter = true)
data class LivePassing(
    val id: Long,
    @Json(name = "passing_time") val passingTime: ZonedDateTime,
    val speed: Double,
    val timeline: TimingLoop,
    @Json(name = "timeline_name") val timelineName: String?,
    @Json(name = "race_id") val raceId: Long,
    @Json(name = "distance_from_start") val distanceFromStart: Double,
    val lap: Int,
    @Json(name = "delayed_time") val delayedTime: Duration?,
    val participant: Participant,
) {
    /** The timing loop that was passed; the same as [timeline]. */
    val timingLoop: TimingLoop
        get() = timeline
}
