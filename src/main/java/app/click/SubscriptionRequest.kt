package app.click

import nu.veldezo.event_core.data.remote.response.AccountSubscriptionResponse
import nu.veldezo.event_core.data.remote.response.InAppPaymentsBaseResponse

/** The call of checkSubscription (kind 0): the account's bought events and subscriptions. */
class SubscriptionRequest(
    private val viewModel: ParticipantDetailViewModel,
    @Suppress("unused") private val continuation: Any?,
    @Suppress("unused") private val kind: Int,
) : suspend () -> InAppPaymentsBaseResponse<AccountSubscriptionResponse> {
    override suspend fun invoke(): InAppPaymentsBaseResponse<AccountSubscriptionResponse> =
        viewModel.inAppPaymentsApi.getAccountSubscriptions()
}
