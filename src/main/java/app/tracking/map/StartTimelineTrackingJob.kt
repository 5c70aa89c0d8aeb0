package app.tracking.map

import app.ui.compose.ParticipantTask
import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.GpsTrackingService

internal class StartTimelineTrackingJob(
    private val service: ParticipantViewModel,
    private val participant: Participant,
    private val race: Race,
    private val loop: TimingLoop,
    private val onFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The session is started before the stored session is read; a stored one is paused again
        // after its refresh. With none there is nothing to pause: a pause read after the launched
        // passing stored its session would pause the session just started.
        service.gpsLiveTrackingRepository.startSession()

        val session = service.gpsLiveTrackingRepository.getSession()
        // With no stored session, a timeline passing is launched from the participant's start
        // time. Otherwise only the tracking manager is refreshed for this participant.
        if (session == null) {
            service.launchPassing(
                participant,
                race,
                loop,
                participant.startTime,
                GpsTrackingService.Type.TIMELINE,
                { ParticipantTask(service, participant, onFinished)() })
        } else {
            service.liveTrackingStarter.refreshTracking(participant.id)
            service.gpsLiveTrackingRepository.pauseSession()
        }
    }
}
