package app.click

import androidx.lifecycle.LiveDataScope

/**
 * isAbleToLog before and after the race (kind 1): the user may follow the participant when
 * their subscription covers the event.
 */
class ParticipantLiveDataCoroutine(
    private val viewModel: ParticipantDetailViewModel,
    @Suppress("unused") private val kind: Int,
) : suspend (LiveDataScope<Boolean?>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Boolean?>) {
        scope.emit(viewModel.checkSubscription())
    }
}
