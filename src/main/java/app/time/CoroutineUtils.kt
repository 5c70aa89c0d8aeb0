package app.time

import durations.durationToPaceString
import java.time.Duration

/** The durations' formatter under the name the participant detail screens call it by. */
object CoroutineUtils {
    @JvmStatic
    fun formatDuration(duration: Duration, alwaysShowHours: Boolean, padMinutes: Boolean, suffix: String?, flags: Int): String =
        durationToPaceString(duration, alwaysShowHours, padMinutes, suffix, flags)
}
