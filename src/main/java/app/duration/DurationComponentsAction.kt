package app.duration

import java.time.Duration

/**
 * Splits [duration] into whole days, hours, minutes, seconds and nanoseconds and hands them to
 * [action]. [negative] tells a duration already past (kept as given; the parts are those of the
 * duration's size).
 */
class DurationComponentsAction(
    val negative: Boolean,
    private val duration: Duration,
    private val action: (Long, Int, Int, Int, Int) -> Unit,
) {
    operator fun invoke() {
        val size = duration.abs()
        action(size.toDays(), size.toHoursPart(), size.toMinutesPart(), size.toSecondsPart(), size.toNanosPart())
    }
}
