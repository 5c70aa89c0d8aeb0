/*
 * Dispatches a single callback on type for the finished-participant detail screen. Type 0 shows or
 * hides the compare button, and 1 rebuilds the stats list from a participant and group pair. Type
 * 2 pushes the list and race state into the MellaRel adapter, and 3 or any other value opens a
 * bottom-sheet destination for the participant currently held by the view model. Every branch
 * returns Unit.
 */
package ui.participant.detail

import android.view.View
import app.click.ParticipantDetailClick
import app.click.ParticipantOpenClick
import app.list.holder.ParticipantStatsAdapter
import app.list.model.Group2
import app.list.model.ParticipantStatsItem
import app.mellarel.MellaRelStatsAdapter
import app.ui.compose.ParticipantTask
import collections.CollectionUtils2
import com.google.android.gms.internal.measurement.w1_2
import controller.BottomSheetController
import kotlin.jvm.functions.Function1 as Callback
import navigation.NavigationUtils
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.global.Feature
import services.ImageService

class ParticipantDetailAfterHandler(val fragment: ParticipantDetailAfterFragment, val type: Int) : Callback<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (type) {
            0 -> {
                // The argument must be a Boolean here; any other value throws ClassCastException.
                val visible = o as Boolean
                fragment.binding.compareButton.visibility = if (visible) View.VISIBLE else View.GONE
                if (!visible) {
                    // The icon is reset only on hiding; showing leaves the current icon as it is.
                    fragment.binding.compareButton.setIcon(fragment.requireContext().getDrawable(2131231541))
                }
            }
            1 -> {
                val pair = o as Pair<*, *>
                val participant = pair.first as Participant?
                val group = pair.second as Group2?
                val statsAdapter = fragment.binding.nonMellaRelStageList.adapter as? ParticipantStatsAdapter
                // The safe cast makes this branch do nothing while the stage list has no adapter
                // or one of another class.
                if (statsAdapter != null) {
                    // Rows for the group stats, followed by the rankings rows when that feature is on
                    val items = CollectionUtils2.newBuilder()
                    // With a null group no stat rows are added, but the rankings step below still
                    // runs on the empty builder.
                    if (group != null) {
                        val stat = w1_2.x(group, fragment.requireContext())
                        val value = group.format(fragment.requireContext(), null)
                        items.add(ParticipantStatsItem(1, value, fragment.getString(2132018100)))
                        // The middle row appears only when w1_2.x returns a stat, so a list can
                        // hold two or three group rows.
                        if (stat != null) {
                            items.add(ParticipantStatsItem(2, stat.value, stat.title))
                        }
                        items.add(ParticipantStatsItem(3, group.formatValue(), fragment.getString(2132018102)))
                    }
                    Feature.RANKINGS.applyIfEnabled(ParticipantTask(participant, fragment, items, 1))
                    statsAdapter.differ.submitList(CollectionUtils2.build(items), null)
                }
            }
            2 -> {
                val pair = o as Pair<*, *>
                val list = pair.first as List<*>?
                val raceState = pair.second as RaceState?
                (fragment.mellaRelAdapter.value as MellaRelStatsAdapter).update(list, raceState, ImageService(5, fragment, list))
            }
            3 -> {
                // Both ids come from the participant in the view model; the !! throws if none is
                // loaded yet.
                val id = (fragment.viewModel.participant.value!! as Participant).id
                val raceId = (fragment.viewModel.participant.value!! as Participant).raceId
                NavigationUtils.navigate(fragment.controller.value as BottomSheetController, ParticipantDetailClick(id, raceId))
            }
            else -> {
                val id = (fragment.viewModel.participant.value!! as Participant).id
                val raceId = (fragment.viewModel.participant.value!! as Participant).raceId
                NavigationUtils.navigate(fragment.controller.value as BottomSheetController, ParticipantOpenClick(id, raceId))
            }
        }
        return Unit
    }
}
