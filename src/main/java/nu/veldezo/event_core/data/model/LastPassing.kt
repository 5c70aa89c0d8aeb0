package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.ZonedDateTime

/**
 * The last timing point a participant passed: its distance, the time of passing and the delay.
 */
@JsonClass(generateAdapter = true)
data class LastPassing(
    val distance_from_start: Double,
    val passing_time: ZonedDateTime,
    val delayed_time: Duration?,
) {
    val distanceFromStart: Double
        get() = distance_from_start

    val passingTime: ZonedDateTime
        get() = passing_time

    val delayedTime: Duration?
        get() = delayed_time
}
