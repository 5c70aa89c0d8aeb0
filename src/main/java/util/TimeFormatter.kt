package util

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Times of day as the rows show them: the short local time style (e.g. 14:05). */
object TimeFormatter {
    @JvmStatic
    fun formatTime(time: ZonedDateTime): String =
        time.withZoneSameInstant(java.time.ZoneId.systemDefault()).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
}
