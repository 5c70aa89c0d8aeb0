package app.format

import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The date in the device's locale, at the given length. */
fun formatDate(date: LocalDate, style: FormatStyle): String = date.format(DateTimeFormatter.ofLocalizedDate(style))

/** The time of day in the device's zone and locale, short. */
fun ZonedDateTime.formatTime(): String =
    format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault()))
