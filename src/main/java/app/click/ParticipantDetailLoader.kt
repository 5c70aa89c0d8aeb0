/*
 * Chooses by kind which view model flow to collect into a ParticipantDetailCollector. Kind 0
 * collects tracking data and kind 1 collects the race directly. Any other kind collects the race
 * again each time the view lifecycle reaches STARTED.
 */
package app.click

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

/**
 * Collects the participant detail flows inside the standard lifecycle scope.
 */
class ParticipantDetailLoader(
    private val fragment: ParticipantDetailBottomSheetFragment,
    private val kind: Int
) {

    suspend fun load() = when (kind) {
        0 -> fragment.viewModel().trackingData.collect(ParticipantDetailCollector(fragment, 0))
        1 -> fragment.viewModel().race.collect(ParticipantDetailCollector(fragment, 1))
        else -> fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel().race.collect(ParticipantDetailCollector(fragment, 1))
        }
    }
}
