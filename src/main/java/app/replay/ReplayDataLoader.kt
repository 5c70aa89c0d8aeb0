/*
 * Acts as a three-argument suspend function whose untyped arguments are cast according to kind.
 * Kind 0 pairs each participant's latest passing by a given time with the race distance. Kind 1
 * wraps the race, list and duration in ReplayData. Other kinds build compare rows for the selected
 * participants at one split.
 */
package app.replay

import app.list.model.CompareRow
import app.list.model.ParticipantPassings
import app.list.model.ParticipantTiming
import app.replay3.ReplayData
import app.profile.country.SelectorFilter
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.ReplayPassing
import java.time.Duration

class ReplayDataLoader(private val kind: Int) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return when (kind) {
            0 -> map(first as List<ParticipantPassings>, second as Duration, third as Race?)
            1 -> {
                ReplayData(first as Race?, second as List<*>, (third as Duration?)!!)
            }
            else -> {
                val participants = first as List<ParticipantTiming>
                val position = second as Double?
                val selectedIds = third as Set<Long>
                if (position != null) {
                    // Position is 1-based, so 3.0 selects splits[2]. getOrNull leaves the split
                    // null when the index is out of range, such as -1 from position 0.0.
                    val splitIndex = (position - 1.0).toInt()
                    participants
                        .filter { selectedIds.contains(it.participant.id) }
                        .map { CompareRow(it.participant, it.rank, it.splits.getOrNull(splitIndex)) }
                } else {
                    emptyList<CompareRow>()
                }
            }
        }
    }

    // Last passing of each participant at or before the given time, with the race distance (1.0 without a race)
    private fun map(participants: List<ParticipantPassings>, time: Duration, race: Race?): Pair<List<ReplayPassing>, Double> {
        val points = participants.map {
            // Sorting uses SelectorFilter(14), so which passing counts as last depends on that
            // order. Participants with no passing at or before the time are dropped.
            it.passings.sortedWith(SelectorFilter(14))
            .lastOrNull { passing ->
                passing.elapsed <= time
            }

        }
        .filterNotNull()

        val totalDistance = race?.distance ?: 1.0;

        return points to totalDistance

    }


}
