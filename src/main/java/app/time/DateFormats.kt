package app.time

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Dates written in a given pattern. */
object DateFormats {
    fun format(pattern: String, time: ZonedDateTime): String = DateTimeFormatter.ofPattern(pattern).format(time)
}
