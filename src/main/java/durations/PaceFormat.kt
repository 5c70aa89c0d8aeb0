package durations

import java.time.Duration

/**
 * Formats a pace or a split time as "m:ss", or "h:mm:ss" when it reaches an hour or when
 * [alwaysShowHours] is set; [padMinutes] writes the minutes with two digits. A [suffix] is added
 * after a space. [flags] is not read.
 */
fun durationToPaceString(
    duration: Duration,
    alwaysShowHours: Boolean = false,
    padMinutes: Boolean = true,
    suffix: String? = null,
    flags: Int = 0,
): String {
    val hours = duration.toHours()
    val minutes = duration.toMinutes() % 60
    val seconds = duration.seconds % 60
    val text = if (hours > 0 || alwaysShowHours) {
        "%d:%02d:%02d".format(hours, minutes, seconds)
    } else if (padMinutes) {
        "%02d:%02d".format(minutes, seconds)
    } else {
        "%d:%02d".format(minutes, seconds)
    }
    return if (suffix != null) "$text $suffix" else text
}
