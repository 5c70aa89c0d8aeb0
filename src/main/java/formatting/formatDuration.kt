package formatting

import app.time.CoroutineUtils
import java.time.Duration

/** The duration as a race time (hours shown always or only when there are some, minutes padded or not, with a suffix). */
fun Duration.formatDuration(alwaysShowHours: Boolean, padMinutes: Boolean, suffix: String?, flags: Int): String =
    CoroutineUtils.formatDuration(this, alwaysShowHours, padMinutes, suffix, flags)
