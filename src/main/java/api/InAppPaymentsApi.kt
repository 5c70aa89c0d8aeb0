package api

import nu.veldezo.event_core.data.remote.response.AccountSubscriptionResponse
import nu.veldezo.event_core.data.remote.response.InAppPaymentsBaseResponse
import retrofit2.http.GET

/** The in-app payments API: the signed-in account's bought events and subscriptions. */
interface InAppPaymentsApi {
    /** The events the account bought and its subscription periods. */
    @GET("account/subscriptions")
    suspend fun getAccountSubscriptions(): InAppPaymentsBaseResponse<AccountSubscriptionResponse>
}
