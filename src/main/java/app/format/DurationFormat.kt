package app.format

import java.time.Duration

/** A duration as "m:ss", or "h:mm:ss" from an hour on or when [alwaysShowHours]; [padMinutes] writes two minute digits. */
fun formatDuration(duration: Duration, alwaysShowHours: Boolean, padMinutes: Boolean): String =
    CoroutineUtils.formatDuration(duration, alwaysShowHours, padMinutes, null, 0)
