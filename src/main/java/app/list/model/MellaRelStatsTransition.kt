package app.list.model

import java.time.Duration
import java.time.ZonedDateTime

/**
 * The change-over between two disciplines of a multisport race, from the end of one to the start
 * of the next; [label] is its duration as minutes and seconds, empty while either end is unknown.
 */
data class MellaRelStatsTransition(
    val start: ZonedDateTime?,
    val end: ZonedDateTime?,
) {
    val label: String
        get() {
            if (start == null || end == null) return ""
            val duration = Duration.between(start, end)
            return "%d:%02d".format(duration.toMinutes(), duration.seconds % 60)
        }
}
