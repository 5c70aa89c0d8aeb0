package app.format

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/** Dates as text in a given pattern. */
object DateFormatting {
    /** [date] in [pattern] (DateTimeFormatter pattern letters, e.g. "HH:mm"), in the date's own zone. */
    @JvmStatic
    fun format(pattern: String, date: ZonedDateTime): String = DateTimeFormatter.ofPattern(pattern).format(date)
}
