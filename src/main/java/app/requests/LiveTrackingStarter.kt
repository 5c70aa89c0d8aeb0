package app.requests

import app.intro.ui.EventSuspendTask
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
                launch(block = EventSuspendTask(this@LiveTrackingStarter, eventId, null, 6))
            }
        } else {
            gpsLiveTrackingRepository.startSession()
            coroutineScope {
                launch(block = EventSuspendTask(this@LiveTrackingStarter, eventId, null, 7))
            }
        }
    }
}
