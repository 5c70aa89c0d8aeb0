package app.tracking.map

import app.list.model.GpsLiveTrackingSession
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.GpsSessionState
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing
import java.time.ZonedDateTime

internal class StartSessionJob(
    private val timingLoop: TimingLoop,
    private val startTime: ZonedDateTime,
    private val participant: Participant,
    private val race: Race,
    private val type: GpsTrackingService.Type,
    private val service: ParticipantViewModel,
    private val onStarted: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Keyed by race id. The last passing is seeded with the given loop, the start time and the
        // participant's current speed, and the state is already Started.
        val gpsLiveTrackingSession = GpsLiveTrackingSession(
            race.id,
            participant,
            race,
            LastGpsPassing(
                timingLoop,
                startTime,
                participant.speed
            ),
            type,
            GpsSessionState.Started
        )

        service.gpsLiveTrackingRepository.syncSession(gpsLiveTrackingSession)

        // Runs only after startSession returns, so the callback sees the stored session. If
        // storing throws, it never runs.
        onStarted()
    }
}
