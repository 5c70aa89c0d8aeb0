/*
 * Holds one stored position report for a participant: coordinates, speed, time and distance from
 * start, converted to and from JSON by Moshi.
 */
package nu.veldezo.event_core.data.db.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant

@JsonClass(generateAdapter = true)
data class GpsPingEntity(
    val id: Long,
    val userId: String,
    val participant: Participant,
    val latitude: Double,
    val longitude: Double,
    val speed: Float,
    val timestamp: ZonedDateTime,
    val distanceFromStart: Double,
)
