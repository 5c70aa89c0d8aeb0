package formatting

import android.content.Context
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.TemporalAccessor

/** The date at the given length, in the device's locale. */
fun TemporalAccessor.formatDate(style: FormatStyle): String = CoroutineUtils.formatDate(this, style)

/** The date and time at the given length, in the device's locale. */
fun ZonedDateTime.formatDateTime(style: FormatStyle): String = DateTimeFormatter.ofLocalizedDateTime(style).format(this)

/** How long ago the time was, e.g. "5 minutes ago". */
fun ZonedDateTime.formatRelative(context: Context): String = CoroutineUtils.formatRelative(this, context)
