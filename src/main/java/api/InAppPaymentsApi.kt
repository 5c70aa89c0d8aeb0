package api

import retrofit2.http.GET

/** The in-app payments API: the signed-in account's bought events and subscriptions. */
interface InAppPaymentsApi {
    /**
     * The events the account bought and its subscription periods, as the JSON envelope
     * {"data": {"event_ids": [...], "subscriptions": [{"start_date": ..., "end_date": ...}]}}.
     */
    @GET("account/subscriptions")
    suspend fun getAccountSubscriptions(): Map<String, @JvmSuppressWildcards Any?>
}
