package app.coroutines

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.TemporalAccessor

/** Date texts of the weather screens. */
object CoroutineUtils {
    /** The date and time at the given length. */
    @JvmStatic
    fun formatDate(time: TemporalAccessor, style: FormatStyle): String = DateTimeFormatter.ofLocalizedDateTime(style).format(time)

    /** The time written in the pattern, e.g. "EEE dd" gives "Mon 05". */
    @JvmStatic
    fun formatPattern(pattern: String, time: TemporalAccessor): String = DateTimeFormatter.ofPattern(pattern).format(time)
}
