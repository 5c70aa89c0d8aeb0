package app.time

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Dates written in a given pattern. */
object DateFormats {
    fun format(pattern: String, time: ZonedDateTime): String = DateTimeFormatter.ofPattern(pattern).format(time)

    /** [time] in the device locale's date-and-time form of the given length. */
    fun format(time: ZonedDateTime, style: FormatStyle): String = DateTimeFormatter.ofLocalizedDateTime(style).format(time)
}
