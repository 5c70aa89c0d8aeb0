/*
 * Runs the participant detail view model's background work as suspend blocks chosen by kind. The
 * work includes loading the participant's race for the map, checking access and profiles to set
 * flags, polling live passings, refreshing races, and refreshing mellarel progress. The branches
 * report through the view model's observable fields rather than a return value.
 */
package app.click

import app.util.isBackOnline
import helpers.isOnline
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.RaceState
import timber.log.Timber

class RaceRefreshCoroutine(
    private val viewModel: ParticipantDetailViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        when (kind) {
            0 ->
                viewModel.run {
                    // Null when there is no participant yet or when its race is not stored
                    // locally.
                    val race = participant.value?.raceId?.let { raceRepository.localSource.getRace(it) }

                    // Update the map markers for the participant's race.
                    Timber.d("Updating race info markeranimation")
                    if (race != null) {
                        // Markers are cleared before being set from the race's coordinates and
                        // loops, so markers from an earlier race are not kept.
                        markerHelper.clear()
                        markerHelper.setRdParticipantId(race.coordinates(), race.loops)
                        raceLoaded.value = true
                    }

                    // Posted even when null, so observers learn that no race was found.
                    raceUpdates.postValue(race)
                }
            1 ->
                viewModel.run {
                    if (!isOnline()) {
                        // When offline the access check is skipped, and neither the success flag
                        // nor the fail flag is set.
                        listenerDisconnected.value = true
                        return
                    }

                    if (checkAccess()) {
                        _markAfterRecordingSuccess.value = true
                    } else {
                        _markAfterRecordingFail.value = true
                    }
                }
            2 ->
                viewModel.run {
                    if (profileRepository.fetchLocalProfiles() == null) {
                        _noLocalProfile.value = true
                    } else {
                        _localProfileFound.value = true
                    }
                }
            3 -> {
                // Poll the live passings every minute.
                while (true) {
                    // The loop has no exit of its own: it stops only when the coroutine is
                    // cancelled, which delay observes, and 60000 ms is the one-minute interval.
                    Timber.d("POLLING: FETCHING")
                    viewModel.livePassingRepository.fetchLivePassings(viewModel.participantId)
                    delay(60000)
                }
            }
            4 ->
                viewModel.raceRepository.fetchAndStoreRaces().isBackOnline()
            else ->
                viewModel.run {
                    val participant =
                        participantRepository.forceRefreshParticipant(participantId)
                    // Skips the mellarel refresh when the participant could not be fetched or
                    // the race has not started.
                    if (participant == null || participant.state.raceState == RaceState.BEFORE) {
                        return
                    }

                    participantRepository.refreshMellaRelProgressOnSporadicBasis(participant.id).isBackOnline()
                }
        }
    }
}
