package nu.veldezo.event_core.gps_tracking

import app.helpers.safeApiCall
import app.helpers.unwrap
import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.TimingLoop
import java.time.ZonedDateTime

/**
 * The session is updated and synced before the upload, so the local last passing changes even if
 * the upload fails.
 */
internal suspend fun GpsTrackingService.recordPassingCoroutine(passing: LastGpsPassing, loop: TimingLoop, participantId: Long, time: ZonedDateTime) {
    gpsTrackingSession = gpsTrackingSession.copy(
        lastPassing = passing,
    )

    gpsLiveTrackingRepository.syncSession(gpsTrackingSession)

    val dto = GpsPassing(
        loop.id,
        participantId,
        time,
    )

    val repository = passingRepository
    val result = safeApiCall { repository.passGpsPass(dto) }.unwrap()

    // A failed upload never stops tracking, even at the finish loop.
    if (result != null) {
        stopIfFinished(loop)
    }
}
