package app.format

import java.time.Duration

/** [duration] as a race time (h:mm:ss); hours always shown when [alwaysShowHours], minutes padded when [padMinutes]. */
fun formatDuration(duration: Duration, alwaysShowHours: Boolean, padMinutes: Boolean): String =
    CoroutineUtils.formatDuration(duration, alwaysShowHours, padMinutes, null, 0)
