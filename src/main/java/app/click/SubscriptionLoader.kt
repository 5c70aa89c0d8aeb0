package app.click

import androidx.lifecycle.LiveDataScope

/** The block of isSubscribed (kind 0): whether the user's subscription covers this event, checked once. */
class SubscriptionLoader(
    private val viewModel: ParticipantDetailViewModel,
    @Suppress("unused") private val continuation: Any?,
    @Suppress("unused") private val kind: Int,
) : suspend (LiveDataScope<Boolean>) -> Unit {
    override suspend fun invoke(scope: LiveDataScope<Boolean>) {
        scope.emit(viewModel.checkSubscription())
    }
}
