package r5

import android.content.Context
import android.text.format.DateUtils
import java.time.ZonedDateTime

/** Times of the timeline's updates, told relative to now ("5 minutes ago"). */
object TimeFormatter {
    @JvmStatic
    fun relative(time: ZonedDateTime, context: Context): CharSequence =
        DateUtils.getRelativeTimeSpanString(time.toInstant().toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
}
