package app.util.time

import android.content.Context
import android.text.format.DateUtils
import java.time.ZonedDateTime

/** The featured items' publication date, written as the device's settings give it. */
object CoroutineUtils {
    @JvmStatic
    fun formatDateTime(time: ZonedDateTime, context: Context): String =
        DateUtils.formatDateTime(context, time.toInstant().toEpochMilli(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}
