package tracking

import androidx.lifecycle.LiveDataScope
import app.click.ParticipantDetailViewModel

/**
 * The participant detail's category (kind 2): the name of the participant's race, from the
 * participant or else the race as stored; nothing when neither is known.
 */
class ParticipantCategoryBlock(
    private val viewModel: ParticipantDetailViewModel,
    @Suppress("unused") private val continuation: Any?,
    private val kind: Int,
) : suspend (LiveDataScope<String?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<String?>) {
        val participant = viewModel.participant.value ?: return
        val name = participant.race?.name ?: viewModel.raceRepository.localSource.getRace(participant.raceId)?.name ?: return
        scope.emit(name)
    }
}
