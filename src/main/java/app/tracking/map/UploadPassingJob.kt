/*
 * Uploads a passing at passingTime and branches on the returned status. On success it calls
 * launchPassing with the timeline type and wraps onFinished. On error, a 409 code calls
 * retryHandler and any other code calls onError.
 */
package app.tracking.map

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status
import java.time.ZonedDateTime

internal class UploadPassingJob(
    private val service: ParticipantViewModel,
    private val participant: Participant,
    private val passingTime: ZonedDateTime,
    private val force: Boolean,
    private val race: Race,
    private val timingLoop: TimingLoop,
    private val onFinished: () -> Unit,
    private val retryHandler: () -> Unit,
    private val onError: (NetworkError) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // force comes from the caller, and the last flag is false here, unlike the time-based
        // start job.
        val passingResult = service.participantsRepository.recordPassing(participant.id, passingTime, force, false)
        when (passingResult.status) {
            Status.SUCCESS -> service.launchPassing(participant, race, timingLoop, passingTime, GpsTrackingService.Type.TIMELINE, { onFinished() })
            Status.ERROR -> {
                val error = passingResult.error
                // An error status that carries a null error calls neither callback, so the job
                // ends with no notice.
                if (error != null) {
                    if (error.code == 409) { // conflict error
                        retryHandler.invoke()
                    } else {
                        onError.invoke(error)
                    }
                }
            }
        }
    }
}
