/*
 * Coroutine body for CompareViewModel: kind 0 loads the participant's passings and any other kind
 * loads the race's activity. Each waits for the request and discards its unwrapped result.
 */
package app.compare

import kotlinx.coroutines.CoroutineScope
import app.helpers.unwrapResource

class ParticipantLoader(
    val viewModel: CompareViewModel,
    val id: Long,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when (kind) {
            0 -> viewModel.participantsRepository.participantPassingsLoader(id).unwrapResource()
            else -> viewModel.raceRepository.activityRequest(id).unwrapResource()
        }
    }
}
