/*
 * Turns timetable inputs into data for TimetableViewModel, with kind choosing the role. Kind 0
 * maps a race ID to the repository's race source and starts a refresh. Any other kind maps a
 * nullable Race to ordered TimetableItem rows: a start entry, one entry per visible split timing
 * loop with an expected time, and a finish entry when a finish time exists.
 */
package app.timetable

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.R
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimetableItem
import nu.veldezo.event_core.data.model.TimingLoopType

class TimetableItemsMapper(
    private val viewModel: TimetableViewModel,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val raceId: Long = p1 as Long
                // The refresh runs in viewModelScope without being awaited, so the value below is
                // returned before the refresh completes.
                viewModel.viewModelScope.launch {
                    viewModel.refreshRace(raceId)
                }
                androidx.lifecycle.e0_2.f(viewModel.raceRepository.getRace(raceId))
            }

            else -> {
                val result = p1 as Race?
                if (result == null) {
                    emptyList<TimetableItem>()
                } else {
                    // A custom threshold counts only when it is positive. Zero or a negative value
                    // falls back to the sport config value, which may itself be non-positive.
                    val threshold =
                        result.customThreshold.takeIf { threshold -> threshold > 0.0 }
                            ?: result.sportConfig.speedDifferenceThreshold
                    val raceId = result.id
                    buildList {
                        this.add(
                            TimetableItem(
                                viewModel.context.getString(R.string.eventui_race_start),
                                "",
                                result.startTime,
                                Icon.START,
                                raceId
                            )
                        )

                        val list = result.timingLoops.filter { splitTimeObject ->
                            splitTimeObject.type == TimingLoopType.SPLIT
                        }

                        for (splitTimeObject in list.filter { splitTimeObject -> !splitTimeObject.hidden }) {
                            // Dividing distance by the threshold gives the expected seconds to
                            // reach the split. For example, distance 10000 with threshold 2.5
                            // gives 4000 s, formatted as 01:06:40, and the time is the start plus
                            // 4000 s. With no usable threshold, the row shows 00:00:00 and a null
                            // time.
                            val splitTime = if (threshold <= 0.0) {
                                null
                            } else {
                                splitTimeObject.distance / threshold
                            }

                            val splitSeconds = splitTime ?: 0.0
                            // Expected split duration as hh:mm:ss
                            val totalSeconds = splitSeconds.toLong()
                            val duration = String.format(
                                "%02d:%02d:%02d",
                                totalSeconds / 3600,
                                totalSeconds % 3600 / 60,
                                totalSeconds % 60,
                            )
                            this.add(
                                TimetableItem(
                                    title = splitTimeObject.name,
                                    subtitle = viewModel.context.getString(
                                        R.string.common_dynamic_string,
                                        duration,
                                    ),
                                    time = splitTime?.let { result.startTime.plusSeconds(it.toLong()) },
                                    Icon.CLOCK,
                                    raceId = raceId
                                )
                            )
                        }

                        // The finish row is appended only when finishTime is set. The final order
                        // is the start, then the splits in timingLoops order, then the finish.
                        result.finishTime?.let {
                            add(
                                TimetableItem(
                                    viewModel.context.getString(R.string.eventui_race_finish),
                                    subtitle = "",
                                    time = it,
                                    Icon.FINISH,
                                    raceId = raceId
                                )
                            )
                        }
                    }
                }

            }
        }

    }
}
