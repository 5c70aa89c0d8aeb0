package app.tracking.map

import androidx.lifecycle.viewModelScope
import app.list.model.GpsLiveTrackingSession
import app.prefs.AppPreferences
import app.repository.FollowUIHelper
import app.util5.emitTrue
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.GpsSessionState
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Race
import tuples.Quadruple

internal class TrackingStateMapper(
    val viewModel: ParticipantViewModel,
    val kind: Int,
) : Callback<Any?, Any?> {
    /**
     * Kinds 0 and 1 map an id to a repository flow; no id yet (the tracking input starts empty, and
     * LiveData's map and switchMap run at once on it) maps to a source without a value. Other kinds turn the four values into a
     * tracking state and publish it.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val raceId = o as Long? ?: return androidx.lifecycle.MutableLiveData<Any?>()
                return viewModel.raceRepository.observeRace(raceId)
            }

            1 -> {
                val participantId = o as Long? ?: return androidx.lifecycle.MutableLiveData<Any?>()
                // Loaded from the server first: the profile's linked participant may be stored nowhere yet.
                return viewModel.participantsRepository.getParticipant(participantId, FollowUIHelper.SYNC_DEFAULT)
            }
            else -> {
                val (showFeatures, participant, race, latestGps) = o as Quadruple<Boolean?, Participant?, Race?, GpsLiveTrackingSession?>

                // This return and the next one happen before the emit, so nothing reaches
                // stateFlow in those cases.
                if (participant == null || race == null) return MapFeaturesAllOff.INSTANCE
                if (showFeatures == true) return MapFeaturesMutedOnly.INSTANCE

                val state = when (participant.state) {
                    ParticipantState.BEFORE -> {
                        // Before the start, any existing GPS session already yields StartedState.
                        // Without a session the race's initial state is used.
                        if (latestGps == null) InitialState(race)
                        else StartedState(participant, latestGps.state == GpsSessionState.Started)
                    }
                    ParticipantState.DURING,
                    ParticipantState.RESUMED -> StartedState(
                        participant,
                        latestGps?.state == GpsSessionState.Started,
                    )
                    ParticipantState.PAUSED ->
                        PausedState(
                            participant,
                            latestGps?.state == GpsSessionState.Started,
                        )
                    ParticipantState.AFTER,
                    ParticipantState.FINISHED -> FinishedState(participant)
                    else -> InitialState(race)
                }

                // Re-show the disabled-GPS popup once the stored time has passed.
                if (state is StartedState && !state.gpsEnabled) {
                    // A missing key reads as 0, the epoch, which is always in the past, so the
                    // refresh fires.
                    val expiry = AppPreferences.defaultPreferences
                        .getLong("disabled_gps_popup_time", 0L)
                    val expiryZdt = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(expiry),
                        ZoneId.systemDefault(),
                    )
                    // "Not after now" includes an expiry equal to the current time.
                    if (!expiryZdt.isAfter(ZonedDateTime.now())) {
                        viewModel.refreshCounter.emitTrue()
                    }
                }

                // Any previous update job is cancelled and cleared before the new state is
                // emitted.
                viewModel.updateJob?.cancel()
                viewModel.updateJob = null
                // emit suspends, so it runs in viewModelScope. The state is returned at once,
                // possibly before the emission has completed.
                viewModel.viewModelScope.launch {
                    viewModel.stateFlow.emit(state)
                }

                return state
            }
        }

    }
}
