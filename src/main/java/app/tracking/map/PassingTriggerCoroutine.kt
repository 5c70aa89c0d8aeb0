/*
 * Registers a participant's passing of a timing loop once a location is awaited, then waits for
 * tracking to finish. A participant already DURING the race gets a TIMELINE session from its start
 * time, or a refresh of its existing live session. Otherwise, the ordinal of passingTriggerType
 * and the distance from the last location to the loop choose the action. It either uploads the
 * passing at once, starts tracking at the current time, or launches a TIMELINE or DISTANCE
 * session. Work is launched in viewModelScope, so it is tied to the view model rather than to this
 * object.
 */
package app.tracking.map

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import app.callbacks.PassingCallback
import app.click.ParticipantDetailActions
import app.location.toLocation
import app.util.CoroutineUtils

class PassingTriggerCoroutine(
    private val viewModel: ParticipantViewModel,
    private val participant: Participant,
    private val race: Race,
    private val loop: TimingLoop,
    private val callback: PassingCallback,
    private val isFirstPass: Boolean,
    private val source: ParticipantDetailActions,
    private val trackingSession: TrackingMapHandler
) {
    /**
     * Must be called from a coroutine. It suspends in awaitLocation before any branch reads
     * lastLocation.
     */
    suspend operator fun invoke() {
        viewModel.awaitLocation()
        if (participant.state.getRaceState() == RaceState.DURING) {
            val session = viewModel.gpsLiveTrackingRepository.awaitSession()
            // Without a live session, tracking is launched from participant.startTime rather than
            // now, so the timeline counts from the race start.
            if (session == null) {
                viewModel.launchPassing(
                    participant,
                    race,
                    loop,
                    participant.startTime,
                    GpsTrackingService.Type.TIMELINE,
                    callback
                )
            } else {
                viewModel.liveTrackingStarter.refreshTracking(participant.id)
            }
            viewModel.awaitFinish()
        } else {
            // distanceTo returns meters. With no last location, the distance becomes
            // Double.MAX_VALUE, so every 250 m check fails and the far branch runs. For example,
            // 180 m uploads the passing at once, while 400 m does not.
            val distanceMeters = viewModel.lastLocation?.distanceTo(
                LatLng(loop.latitude, loop.longitude)
                    .toLocation()
            )?.toDouble() ?: Double.MAX_VALUE
            // The time is read once, so every branch stamps the same instant.
            val now = CoroutineUtils.now()
            // Within 250 m of the timing loop the passing is handled on the spot.
            when (race.passingTriggerType.ordinal) {
                // Branches follow the enum's declaration order, so reordering the enum changes
                // behavior. An ordinal above 2 matches no branch and only waits for the finish.
                0 -> {
                    if (loop.isGpsEnabled) {
                        if (distanceMeters <= 250) {
                            // The upload is launched rather than awaited, so invoke moves on to
                            // awaitFinish without waiting for it.
                            viewModel.viewModelScope.launch {
                                UploadPassingJob(
                                    viewModel, participant, now, isFirstPass, race, loop, callback, source, trackingSession,
                                )()
                            }
                        } else {
                            viewModel.viewModelScope.launch {
                                StartTrackingAtTimeJob(
                                    viewModel, participant, now, race, loop, callback,
                                )()
                            }
                        }
                    } else {
                        // A loop without GPS falls back to a TIMELINE session, whatever the
                        // distance.
                        viewModel.launchPassing(
                            participant,
                            race,
                            loop,
                            now,
                            GpsTrackingService.Type.TIMELINE,
                            callback
                        )
                    }
                }
                // This ordinal always starts a DISTANCE session, whatever the distance.
                1 -> {
                    viewModel.launchPassing(
                        participant,
                        race,
                        loop,
                        now,
                        GpsTrackingService.Type.DISTANCE,
                        callback
                    )
                }
                // Like ordinal 0 near the loop, but far away it starts a DISTANCE session instead
                // of timed tracking.
                2 -> {
                    if (distanceMeters <= 250) {
                        viewModel.viewModelScope.launch {
                            UploadPassingJob(
                                viewModel, participant, now, isFirstPass, race, loop, callback, source, trackingSession,
                            )()
                        }
                    } else {
                        viewModel.launchPassing(
                            participant,
                            race,
                            loop,
                            now,
                            GpsTrackingService.Type.DISTANCE,
                            callback
                        )
                    }
                }
            }
            // Both outer branches end by suspending in awaitFinish after their work has been
            // started.
            viewModel.awaitFinish()
        }
    }
}
