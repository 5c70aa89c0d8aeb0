/*
 * Each of the three suspend methods records a passing for the participant in the locally stored
 * profile, using the current time and a pair of flags that differ per method. The flags are
 * (false, true) to start, (true, false) to stop and (false, false) for a plain passing. On success
 * each method makes its own call on the GPS tracking session: pause, start or clear. It then
 * reloads the participant's last passing. On error the NetworkError goes to the caller's callback.
 */
package app.requests

import app.repository.GpsLiveTrackingSessionRepository
import app.repository.LivePassingRepository
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.util.CoroutineUtils
import kotlinx.coroutines.coroutineScope
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.data.network.Status

class PassingTimeSync(
    internal val passingRepository: LivePassingRepository,
    private val gpsLiveTrackingRepository: GpsLiveTrackingSessionRepository,
    internal val participantsRepository: ParticipantRepository,
    private val profileRepository: ProfileRepository,
    /** Which of the component's three instances this is (it builds them as 0, 1 and 2); the calls don't differ. */
    val variant: Int = 0,
) {

    suspend fun startLiveTracking(error: (NetworkError) -> Unit) {
        val profile = profileRepository.fetchLocalProfiles()
        // With no stored profile or no participant the method returns without recording anything,
        // and the error callback is not invoked.
        val participant = profile?.participant ?: return
        val id = participant.id
        val passingTime = participantsRepository.recordPassing(id, CoroutineUtils.now(), false, true)
        when (passingTime.status) {
            Status.SUCCESS -> {
                gpsLiveTrackingRepository.pauseSession()
                // coroutineScope makes the caller suspend until the last-passing reload and any
                // coroutines it launches have finished.
                coroutineScope {
                    passingRepository.retrieveLastForParticipant(id)
                }
            }

            // An ERROR result whose error is null is dropped silently, so the callback only fires
            // when a NetworkError is present.
            Status.ERROR -> passingTime.error?.let { message -> error.invoke(message) }
        }
    }

    suspend fun stopLiveTracking(error: (NetworkError) -> Unit) {
        val profile = profileRepository.fetchLocalProfiles()
        val participant = profile?.participant ?: return
        val id = participant.id
        val passingTime = participantsRepository.recordPassing(id, CoroutineUtils.now(), true, false)
        when (passingTime.status) {
            Status.SUCCESS -> {
                gpsLiveTrackingRepository.startSession()
                coroutineScope {
                    passingRepository.retrieveLastForParticipant(id)
                }
            }

            Status.ERROR -> passingTime.error?.let { message -> error.invoke(message) }
        }
    }

    suspend fun registerPassing(error: (NetworkError) -> Unit) {
        val profile = profileRepository.fetchLocalProfiles()
        val participant = profile?.participant ?: return
        val id = participant.id
        val passingTime = participantsRepository.recordPassing(id, CoroutineUtils.now(), false, false)
        when (passingTime.status) {
            Status.SUCCESS -> {
                gpsLiveTrackingRepository.clearSessions()
                coroutineScope {
                    passingRepository.retrieveLastForParticipant(id)
                }
            }

            Status.ERROR -> passingTime.error?.let { message -> error.invoke(message) }
        }
    }

}
