package util

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor

/** Midnight at the start of this date-time's day, in its own zone. */
fun ZonedDateTime.atDayStart(): ZonedDateTime = toLocalDate().atStartOfDay(zone)

/** [date] rendered with the [pattern] of DateTimeFormatter in the default locale, e.g. "EEE dd" gives "Tue 14". */
fun formatDate(pattern: String, date: TemporalAccessor): String = DateTimeFormatter.ofPattern(pattern).format(date)
