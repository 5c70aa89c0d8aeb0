package app.format

import durations.durationToPaceString
import java.time.Duration

/** The split and passing times' formatter under the name the share screens call it by. */
object CoroutineUtils {
    @JvmStatic
    fun formatDuration(duration: Duration, alwaysShowHours: Boolean, padMinutes: Boolean, suffix: String?, flags: Int): String =
        durationToPaceString(duration, alwaysShowHours, padMinutes, suffix, flags)
}
