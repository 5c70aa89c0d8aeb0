package dates

import app.util.CoroutineUtils
import java.time.temporal.TemporalAccessor

/** The time written with the given pattern. */
fun formatDateTime(pattern: String, time: TemporalAccessor): String = CoroutineUtils.formatZoned(pattern, time)
