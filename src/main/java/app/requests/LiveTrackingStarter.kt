package app.requests

import app.repository.GpsLiveTrackingSessionRepository
import app.repository.ParticipantRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class LiveTrackingStarter(
    val gpsLiveTrackingRepository: GpsLiveTrackingSessionRepository,
    val participantsRepository: ParticipantRepository,
    val variant: Int
) {

    suspend fun refreshTracking(eventId: Long) {
        if (variant == 0) {

            gpsLiveTrackingRepository.pauseSession()
            // coroutineScope waits for the launched task, so refreshTracking returns only after it
            // finishes. Variant 0 pauses the session, and any other variant starts it.
            coroutineScope {
                // The body of EventSuspendTask's case 6, which is not built yet: GPS off.
                launch { participantsRepository.setGpsEnabled(eventId, false) }
            }
        } else {
            gpsLiveTrackingRepository.startSession()
            coroutineScope {
                // The body of EventSuspendTask's case 7: GPS on.
                launch { participantsRepository.setGpsEnabled(eventId, true) }
            }
        }
    }
}
