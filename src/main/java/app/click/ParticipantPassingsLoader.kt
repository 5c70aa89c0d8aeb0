package app.click

import kotlinx.coroutines.CoroutineScope

/**
 * Loads what the detail shows of a participant's passings (kind 1): the last live passing, which
 * the live passings of the view model read from the database, and the splits.
 */
class ParticipantPassingsLoader(
    private val viewModel: ParticipantDetailViewModel,
    private val participantId: Long,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.livePassingRepository.retrieveLastForParticipant(participantId)
        if (kind == 1) {
            viewModel.participantRepository.participantPassingsLoader(participantId)
        }
    }
}
