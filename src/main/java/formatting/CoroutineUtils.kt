package formatting

import android.content.Context
import android.text.format.DateUtils
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.TemporalAccessor

/** Date texts of the filters and the notifications list, in the device's locale. */
object CoroutineUtils {
    /** The date at the given length. */
    @JvmStatic
    fun formatDate(date: TemporalAccessor, style: FormatStyle): String = DateTimeFormatter.ofLocalizedDate(style).format(date)

    /** How long ago the time was, e.g. "5 minutes ago". */
    @JvmStatic
    fun formatRelative(time: ZonedDateTime, context: Context): String =
        DateUtils.getRelativeTimeSpanString(time.toInstant().toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /** The date and time, medium length. */
    @JvmStatic
    fun format(time: ZonedDateTime): String = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM).format(time)
}
