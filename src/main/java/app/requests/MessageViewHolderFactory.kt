package app.requests

import app.helpers.SharedHelpers
import app.repository.ContactRepository
import app.repository.NotificationRepository
import app.repository.ParticipantRepository
import app.repository.ProfileRepository
import app.repository.RaceRepository
import app.repository.RankingRepository
import app.repository.SponsorRepository
import app.repository.TimelineRepository
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

/**
 * Brings the selected event's data up to date from the server: the profile (the account's, or a
 * signed-out device's by its identifier), the races, the rankings and the followed participants.
 * A part that fails is logged; the others still run.
 */
class MessageViewHolderFactory(
    private val profileRepository: ProfileRepository,
    private val timelineRepository: TimelineRepository,
    private val raceRepository: RaceRepository,
    private val participantRepository: ParticipantRepository,
    private val rankingRepository: RankingRepository,
    private val notificationRepository: NotificationRepository,
    private val contactRepository: ContactRepository,
    private val sponsorRepository: SponsorRepository,
) {
    /** With force unset, only what the user's own data needs is refreshed (the profile). */
    suspend fun sync(force: Boolean) {
        step { SharedHelpers.unwrapResource(profileRepository.refreshProfile()) }
        if (!force) return
        step { raceRepository.refreshAll() }
        step { rankingRepository.refreshRankings() }
        step { participantRepository.refreshFollowingList() }
    }

    private suspend fun step(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e)
        }
    }
}
