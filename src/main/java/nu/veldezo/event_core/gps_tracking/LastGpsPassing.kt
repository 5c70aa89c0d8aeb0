package nu.veldezo.event_core.gps_tracking

import com.squareup.moshi.JsonClass
import common.currentZonedDateTime
import logging.Log
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Last loop passed, with the time and speed at that moment; stored in the session as JSON.
 */
@JsonClass(generateAdapter = true)
data class LastGpsPassing
    (
    val timeline: TimingLoop,
    val time: ZonedDateTime = currentZonedDateTime(),
    val speed: Double = 0.0,
) {
    fun getSpeedSince(loop: TimingLoop, time: ZonedDateTime): Double {
        // Distance between the two loops, e.g. 5000 - 3000 = 2000; after 400 s the speed is 2000 /
        // 400 = 5.0.
        val distance = loop.distance - timeline.distance
        val duration = Duration.between(this.time, time)
        // Whole seconds plus the nano remainder, in ms. Clamped to 1 ms so a passing at the same
        // instant gives a very large speed, not a division by zero.
        val durationMs = duration.seconds.seconds
            .plus(duration.nano.nanoseconds)
            .inWholeMilliseconds
            .coerceAtLeast(1L)
        val speed = distance / (durationMs / 1000.0)
        Log.debug("LastPassingInfo || Speed since last passing: $speed")

        return speed
    }

    // Only a rise over the stored speed can fail; a drop of any size is valid.
    fun isSpeedValid(loop: TimingLoop, time: ZonedDateTime, sport: Sport): Boolean {
        val speedInKmh = getSpeedSince(loop, time)
        val diff = speedInKmh - speed

        Log.debug("Speed difference is $diff. Threshold is ${sport.speedDifferenceThreshold}")

        return if (diff <= sport.speedDifferenceThreshold) {
            Log.debug("Speed is valid.")
            true
        } else {
            Log.debug("Speed is invalid.")
            false
        }
    }
}
