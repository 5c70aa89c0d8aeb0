package app.time

import app.duration.DurationComponentsAction
import durations.durationToPaceString
import java.time.Duration

/** The durations' formatter under the name the participant detail screens call it by. */
object CoroutineUtils {
    /** Shows [duration] through [action], which splits it into its parts. */
    @JvmStatic
    fun observeDuration(@Suppress("UNUSED_PARAMETER") duration: Duration, action: DurationComponentsAction) = action()

    @JvmStatic
    fun formatDuration(duration: Duration, alwaysShowHours: Boolean, padMinutes: Boolean, suffix: String?, flags: Int): String =
        durationToPaceString(duration, alwaysShowHours, padMinutes, suffix, flags)
}
