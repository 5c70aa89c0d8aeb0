/*
 * Feeds the participant detail fragment's stats lists. Kind 0 turns passing info into up to three
 * stat rows, lets the rankings feature add to them and submits the list to the stats adapter's
 * differ. Any other kind unpacks a results list and a race state and hands them to the fragment's
 * stats adapter.
 */
package participant.detail

import app.list.holder.ParticipantStatsAdapter
import com.google.android.gms.internal.measurement.ParticipantStatFormatter
import kotlin.jvm.functions.Function1 as Callback
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.global.Feature
import app.tracking.map.ParticipantPassingInfo
import app.list.model.ParticipantStatsItem
import app.ui.compose.ParticipantTask

class ResultsListUpdater(private val fragment: ParticipantDetailDuringFragment, private val kind: Int) : Callback<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as ParticipantPassingInfo?
                val adapter = (fragment.binding.participantStats.adapter as? ParticipantStatsAdapter) ?: return
                val stats = buildList {
                    if (p1 != null) {
                        p1.participantStats?.also {
                            // The distance from start goes to the primary stat only while the
                            // participant is waiting; false or null gives no distance.
                            val distance = if (p1.isWaiting == true) p1.timelineDistanceFromStart else null

                            val stat = ParticipantStatFormatter.passingStat(it, fragment.requireContext())

                            add(ParticipantStatsItem(1, it.formatPrimary(fragment.requireContext(), distance),
                                    fragment.getString(2132018100)))

                            if (stat != null) {
                                add(ParticipantStatsItem(2, stat.value, stat.title))
                            }

                            // The secondary stat is skipped only for mellarel races. A missing
                            // race or sport still adds it.
                            if (it.participant.race?.sport?.isMellaRel != true) {
                                add(ParticipantStatsItem(3, it.formatSecondary(),
                                        fragment.getString(2132018101)))
                            }
                        }
                    }

                    // Runs whether or not p1 or its stats are null, and gets this same builder
                    // after any stat rows have been added.
                    Feature.RANKINGS.applyIfEnabled(ParticipantTask(p1, fragment, this, 2))
                }

                adapter.differ.submitList(stats, null)
            }

            else -> {
                p1 as Pair<*, *>
                val results = p1.first as List<*>
                val raceState = p1.second as RaceState

                // Null entries are dropped before submission; the first element must be a List and
                // the second a RaceState, or the casts throw.
                fragment.statsAdapter.submitItems(results.filterNotNull(), raceState, null)
            }
        }
    }
}
