/*
 * Loads one participant's data for the open event from the API, and the mode chooses which data.
 * Stats and splits are cached through their own DAOs; any other mode hands the fetched participant
 * to the repository. The loaded value comes back as Any?, so a caller must know the mode to cast
 * it.
 */
package app.repository

import app.list.model.LivePassingEntity
import app.list.model.MellaRelStatsCache
import event.state.EventState

class ParticipantPassingsLoader(
    private val participantRepository: ParticipantRepository,
    private val participantId: Long,
    private val mode: FollowUIHelper,
) {
    suspend operator fun invoke(): Any? {
        return when (mode) {
            FollowUIHelper.SYNC_STATS -> {
                val stats = participantRepository.participantApi.fetchMellaRelStats(
                    participantId = participantId,
                    eventId = EventState.eventId,
                )
                // The cache row is written before the value is returned, and if the fetch throws,
                // nothing is saved.
                participantRepository.participantMellaRelStatsDao.saveAsync(
                    MellaRelStatsCache(
                        participantId = participantId,
                        stats = stats,
                    )
                )
                stats
            }

            FollowUIHelper.SYNC_SPLITS -> {
                val splits = participantRepository.participantApi.fetchLivePassings(
                    participantId = participantId,
                    eventId = EventState.eventId,
                )
                participantRepository.participantSplitsDao.saveAsync(
                    LivePassingEntity(
                        participantId = participantId,
                        splits = splits,
                    )
                )
                splits
            }

            else -> {
                // Every mode other than SYNC_STATS and SYNC_SPLITS lands here, including the
                // SYNC_DEFAULT that PassingsLifecycleSync passes.
                val participant = participantRepository.participantApi.fetchParticipant(
                    participantId = participantId,
                    eventId = EventState.eventId,
                )
                participantRepository.refreshParticipant(participant)
                participant
            }
        }
    }
}
