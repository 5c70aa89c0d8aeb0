/*
 * Records a passing for the participant at startTime, then calls launchPassing with that time,
 * loop, race and the timeline type. onFinished is handed straight to launchPassing.
 */
package app.tracking.map

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import java.time.ZonedDateTime

internal class StartTrackingAtTimeJob(
    private val service: ParticipantViewModel,
    private val participant: Participant,
    private val startTime: ZonedDateTime,
    private val race: Race,
    private val timingLoop: TimingLoop,
    private val onFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The result is not inspected, so launchPassing runs whatever recordPassing returns. The
        // final flag is true here.
        service.participantsRepository.recordPassing(participant.id, startTime, false, true)
        service.launchPassing(participant, race, timingLoop, startTime, GpsTrackingService.Type.TIMELINE, onFinished)
    }
}
