package app.util5

import durations.durationToPaceString
import java.time.Duration

/** The pace formatter under the name the replay graph calls it by. */
object CoroutineUtils {
    @JvmStatic
    fun formatDuration(duration: Duration, alwaysShowHours: Boolean, padMinutes: Boolean, suffix: String?): String =
        durationToPaceString(duration, alwaysShowHours, padMinutes, suffix)
}
