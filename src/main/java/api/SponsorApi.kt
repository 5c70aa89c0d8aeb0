package api

import nu.veldezo.event_core.data.model.SponsorCategory
import retrofit2.http.GET
import retrofit2.http.Path

/** Held by its repository: the event's sponsors, by category. */
interface SponsorApi {
    @GET("events/{eventId}/sponsors")
    suspend fun getSponsorCategories(@Path("eventId") eventId: Long): List<SponsorCategory>
}
