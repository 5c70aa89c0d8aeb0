/*
 * Fetches the account's subscriptions through the view model's in-app payments API and rebuilds
 * the raw envelope into typed objects: event ids as longs and each subscription's start and end as
 * zoned date-times.
 */
package app.click

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.remote.response.AccountSubscription
import nu.veldezo.event_core.data.remote.response.AccountSubscriptionResponse
import nu.veldezo.event_core.data.remote.response.InAppPaymentsBaseResponse

/** The call of checkSubscription (kind 0): the account's bought events and subscriptions. */
class SubscriptionRequest(
    private val viewModel: ParticipantDetailViewModel,
    @Suppress("unused") private val continuation: Any?,
    @Suppress("unused") private val kind: Int,
) : suspend () -> InAppPaymentsBaseResponse<AccountSubscriptionResponse> {
    override suspend fun invoke(): InAppPaymentsBaseResponse<AccountSubscriptionResponse> {
        val envelope = viewModel.inAppPaymentsApi.getAccountSubscriptions()
        // A missing or non-map "data" entry gives an empty map, so both lists below come out empty
        // instead of failing.
        val data = envelope["data"] as? Map<*, *> ?: emptyMap<String, Any?>()
        // Non-numeric entries are dropped, and toLong truncates fractions, e.g. 12.7 becomes 12.
        val eventIds = (data["event_ids"] as? List<*>).orEmpty().mapNotNull { (it as? Number)?.toLong() }
        val subscriptions = (data["subscriptions"] as? List<*>).orEmpty().mapNotNull { item ->
            val subscription = item as? Map<*, *> ?: return@mapNotNull null
            AccountSubscription(
                startDate = (subscription["start_date"] as? String)?.let(ZonedDateTime::parse),
                endDate = (subscription["end_date"] as? String)?.let(ZonedDateTime::parse),
            )
        }
        return InAppPaymentsBaseResponse(AccountSubscriptionResponse(eventIds, subscriptions))
    }
}
