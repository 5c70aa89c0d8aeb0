package app.time

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Formats times with a fixed pattern; a pattern ending in 'Z' (UTC) formats the time in UTC. */
object DateFormatter {
    fun format(pattern: String, time: ZonedDateTime): String {
        val utc = pattern.endsWith("'Z'")
        return DateTimeFormatter.ofPattern(pattern, Locale.ROOT)
            .format(if (utc) time.withZoneSameInstant(ZoneOffset.UTC) else time)
    }
}
