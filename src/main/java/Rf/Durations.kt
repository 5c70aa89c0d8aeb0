package Rf

import kotlin.time.Duration

object Durations {
    /** The whole milliseconds of [duration]. */
    @JvmStatic
    fun toMillis(duration: Duration): Long = duration.inWholeMilliseconds
}
