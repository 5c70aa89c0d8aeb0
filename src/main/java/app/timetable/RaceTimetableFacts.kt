package app.timetable

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop

/* What the timetable works out from a race: the expected speed and the times that follow from it. */

/** The speed of the sport's settings, in metres per second: the race's average speed. */
class SportConfig(val speedDifferenceThreshold: Double)

val Race.sportConfig: SportConfig
    get() = SportConfig(averageSpeed / 3.6)

/** A speed set for this race only; the races carry none, so the sport's speed applies. */
val Race.customThreshold: Double
    get() = 0.0

/** When the race is expected to end: its distance at the expected speed from the start. */
fun Race.estimatedFinishTime(): ZonedDateTime? {
    val speed = sportConfig.speedDifferenceThreshold
    return if (speed > 0.0) startTime.plusSeconds((distance / speed).toLong()) else null
}

val Race.finishTime: ZonedDateTime?
    get() = estimatedFinishTime()

/** Timing points are all shown in the timetable. */
val TimingLoop.hidden: Boolean
    get() = false
