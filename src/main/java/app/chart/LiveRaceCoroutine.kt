package app.chart

import app.list.model.MellaRelStatsTransition
import app.mellarel.ItemViewHolder
import app.mellarel.ScheduleViewHolder
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.MellaRelStatsItem

/**
 * The live updates of the race stats strip while the race runs, by kind: 10 shows the time of a
 * discipline ([target] a [ScheduleViewHolder], [item] its [MellaRelStatsItem]), 11 the time of a
 * transition between two disciplines ([target] an [ItemViewHolder], [item] its
 * [MellaRelStatsTransition]); a part still under way counts up every second.
 */
class LiveRaceCoroutine(
    private val target: Any?,
    private val item: Any?,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            10 -> {
                val holder = target as ScheduleViewHolder
                val segment = item as MellaRelStatsItem
                tick(scope, segment.startTime, segment.endTime) { holder.binding.label.text = it }
            }
            else -> {
                val holder = target as ItemViewHolder
                val transition = item as MellaRelStatsTransition
                tick(scope, transition.start, transition.end) { holder.binding.label.text = it }
            }
        }
    }

    /** Shows the time from [start] to [end]; without an end, the time so far, again every second. Nothing before the start. */
    private suspend fun tick(scope: CoroutineScope, start: ZonedDateTime?, end: ZonedDateTime?, show: (String) -> Unit) {
        if (start == null) return
        while (scope.isActive) {
            val seconds = Duration.between(start, end ?: ZonedDateTime.now()).seconds.coerceAtLeast(0)
            show("%d:%02d:%02d".format(seconds / 3600, seconds % 3600 / 60, seconds % 60))
            if (end != null) return
            delay(1000)
        }
    }
}
