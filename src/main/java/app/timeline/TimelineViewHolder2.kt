/*
 * Holds a timeline header counter binding and can write a live countdown into its date text. The
 * countdown shows the target formatted at medium style, then the days and the zero-padded hours,
 * minutes and seconds left. Once the target has passed, only the date is shown.
 */
package app.timeline

import databinding.ItemTimelineHeaderCounterBinding as ParticipantBinding
import kotlinx.coroutines.Job as JobHandle
import androidx.lifecycle.LifecycleOwner
import app.util.CoroutineUtils
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.FormatStyle
import kotlinx.coroutines.delay
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import recycler.BaseViewHolder

/**
 * ViewHolder used in the timeline
 */
class TimelineViewHolder2(@JvmField val binding: ParticipantBinding, lifecycleOwner: TimelineFragment) :
    BaseViewHolder(binding.root) {

    @JvmField
    var job: JobHandle? = null

    @JvmField
    val lifecycleOwner: LifecycleOwner = lifecycleOwner

    /** Counts down to [time] in the date line, once a second, until it is reached. */
    suspend fun updateCountdown(time: ZonedDateTime) {
        val date = CoroutineUtils.format(time, FormatStyle.MEDIUM)
        while (true) {
            val left = Duration.between(ZonedDateTime.now(), time)
            // A duration of exactly zero is not negative, so 0d 00:00:00 is still shown once. Only
            // on the next pass does the plain date replace it and the loop end.
            if (left.isNegative) {
                binding.date.text = date
                return
            }
            // Example: 1 day, 2 hours, 3 minutes and 4 seconds left shows "date · 1d 02:03:04".
            // Days are not padded, and hours are only the part within the day.
            binding.date.text = String.format("%s · %dd %02d:%02d:%02d", date, left.toDays(), left.toHoursPart(), left.toMinutesPart(), left.toSecondsPart())
            // delay suspends for one second and stops the loop with an exception if the calling
            // coroutine is cancelled.
            delay(1000)
        }
    }

    companion object {
        @JvmField
        val defaultViewType: Int = 0
    }
}
