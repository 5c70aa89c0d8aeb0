package app.util

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.TemporalAccessor

/** Time helpers the callers reach under this name. */
object CoroutineUtils {
    /** The current time in the device's zone. */
    @JvmStatic
    fun now(): ZonedDateTime = ZonedDateTime.now()

    /** The time as the device's locale writes date and time in the given style. */
    @JvmStatic
    fun format(time: TemporalAccessor, style: FormatStyle): String = DateTimeFormatter.ofLocalizedDateTime(style).format(time)

    /** The time written with the given pattern. */
    @JvmStatic
    fun formatZoned(pattern: String, time: TemporalAccessor): String = DateTimeFormatter.ofPattern(pattern).format(time)
}
