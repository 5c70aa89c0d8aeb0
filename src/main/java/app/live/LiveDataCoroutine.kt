package app.live

import androidx.lifecycle.LiveDataScope
import app.click.ParticipantDetailViewModel

/**
 * isAbleToLog while the participant races (kind 3): the participant can be followed, and the
 * participant has Tracx Plus or the user's subscription covers the event.
 */
class LiveDataCoroutine(
    private val viewModel: ParticipantDetailViewModel,
    @Suppress("unused") private val kind: Int,
) : suspend (LiveDataScope<Boolean?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Boolean?>) {
        val participant = viewModel.participant.value
        val followable = participant?.canBeFollowed != false
        scope.emit(followable && (participant?.tracxPlus == true || viewModel.checkSubscription()))
    }
}
