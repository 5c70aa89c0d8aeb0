/*
 * Casts message to the repository that the variant names and calls its API, with baseUrl as the
 * participant or other id. Every variant but 0 also sends the current EventState.eventId. The
 * runtime type of message must match the variant or the cast throws.
 */
package app.repository

import event.state.EventState

// Each variant calls the API of a different repository for the given id
class RemoteCallRequest(
    private val variant: Int,
    val message: Any,
    private val baseUrl: Long
) {

    suspend operator fun invoke() = when (variant) {
        0 -> {
            (message as FollowerRemoteSource).followerApi.fetchFollowers(
                participantId = baseUrl
            )
        }

        1 -> (message as LivePassingRepository).livePassingApi.syncFollowers(
            participantId = baseUrl,
            eventId = EventState.eventId
        )

        2 -> {
            (message as NotificationRepository).notificationApi.getFollowerStatus(
                participantId = baseUrl,
                eventId = EventState.eventId
            )
            // The status reply is dropped, so this branch returns Unit, as the else branch does.
            Unit
        }

        3 -> (message as ParticipantRepository).participantApi.getForecast(
            id = baseUrl,
            eventId = EventState.eventId
        )

        else -> {
            (message as SelfieRepository).selfieApi.updateFollowerCount(
                id = baseUrl,
                eventId = EventState.eventId
            )
            Unit
        }
    }
}
