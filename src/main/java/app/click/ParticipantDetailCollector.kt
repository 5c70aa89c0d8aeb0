/*
 * Handles each value emitted by the participant detail flows, with the handling chosen by kind.
 * Kind 0 takes tracking data, launches a coroutine in the view model's scope, and selects the
 * participant named in the fragment arguments. Any other kind takes a nullable race and fills in
 * the POI chips.
 */
package app.click

import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.chart.LiveRaceCoroutine
import app.tracking.map.TrackingData
import eventui.PoiIconFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class ParticipantDetailCollector(
    private val fragment: ParticipantDetailBottomSheetFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val trackingData = value as TrackingData
                val viewModel = fragment.viewModel()
                val context = fragment.requireContext()
                viewModel.viewModelScope.launch(block = LiveRaceCoroutine(trackingData, viewModel, context))
                val participantId = fragment.args().participantId
                // An argument of -1 means no participant and is passed as null; any other id is
                // passed through unchanged.
                fragment.viewModel().mapController.selectParticipant(if (participantId != -1L) participantId else null)
            }
            else -> {
                // A null race does nothing here, so the POI progress stays as it was until a race
                // arrives.
                val race = value as Race?
                race?.let { race ->
                    if (race.pois().isNotEmpty()) {
                        PoiIconFactory.addIcons(fragment.requireContext(), fragment.poiIconCache, race.id, race.pois(), fragment.binding().poiChips) {
                            fragment.onPoiIconClicked()
                        }
                    }
                    // Progress is hidden whenever a race arrives, even one without POIs. The chips
                    // are shown only when icons were added for at least one POI.
                    fragment.binding().poiProgress.isVisible = false
                    fragment.binding().poiChips.isVisible = race.pois().isNotEmpty()
                }
            }
        }
    }
}
