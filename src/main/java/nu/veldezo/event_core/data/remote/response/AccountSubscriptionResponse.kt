package nu.veldezo.event_core.data.remote.response

import com.squareup.moshi.Json
import java.time.ZonedDateTime

/**
 * What the signed-in account has bought: the events bought one by one ([eventIds]) and its
 * subscriptions, the running one first.
 */
data class AccountSubscriptionResponse(
    @Json(name = "event_ids") val eventIds: List<Long> = emptyList(),
    val subscriptions: List<AccountSubscription> = emptyList(),
)

/** One subscription period; either bound may be unknown. */
data class AccountSubscription(
    @Json(name = "start_date") val startDate: ZonedDateTime? = null,
    @Json(name = "end_date") val endDate: ZonedDateTime? = null,
)
