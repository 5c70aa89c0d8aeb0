/*
 * Recomputes a marker for every participant in the view model's current list. Each marker carries
 * a distance chosen by the participant's state, plus a colour and size chosen by selection. Each
 * marker is merged into the published marker list separately, so one run can emit several list
 * updates.
 */
package app.tracking.map

import android.graphics.drawable.Drawable
import app.list.model.ParticipantMarker
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import theme.ThemeColors

/** Rebuilds the map marker of each known participant and publishes the changed marker list. */
class ParticipantUpdateJob(val viewModel: TrackingViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no participant list yet, nothing is published.
        val list: List<Participant> = viewModel.participants.value ?: return
        for (participant in list) {
            // BEFORE gives 0.0 and FINISHED gives totalDistance. Any other state reads the live
            // position, so a finished participant of 42.2 km stays at 42.2.
            val distance = when (participant.state) {
                ParticipantState.BEFORE -> 0.0
                ParticipantState.FINISHED -> participant.totalDistance
                else -> participant.livePosition().distance
            }
            val isSelected = viewModel.selectedParticipantId.value == participant.id
            // The selected participant gets the primary colour at size 16f, and all others get 8f.
            val pair = if (isSelected) {
                Pair(ThemeColors.primary(), 16.0f)
            } else {
                Pair(app.graphics.O_2.w(h1.u.e), 8.0f)
            }
            val intValue = pair.first
            val floatValue = pair.second
            val drawable: Drawable? = viewModel.createMarkerIcon(participant, intValue, floatValue, 80)
            val marker = ParticipantMarker(
                participant.id,
                drawable,
                participant.profile?.name,
                participant.markerLabel(),
                distance,
                isSelected,
            )
            // The current published list is copied on every pass, so each change builds on the
            // previous participant's update.
            val markers = viewModel.participantMarkers.value.toMutableList()
            val isRunning = participant.state == ParticipantState.DURING ||
                participant.state == ParticipantState.RESUMED
            // An existing marker is only replaced while the participant is on course
            if (markers.none { it.id == participant.id } || isRunning) {
                // All markers with this id are removed, duplicates included. The new marker is
                // then appended at the end, so a replaced marker moves to the last position.
                markers.removeAll { it.id == participant.id }
                markers.add(marker)
                viewModel.participantMarkers.value = markers
            }
        }
    }
}
