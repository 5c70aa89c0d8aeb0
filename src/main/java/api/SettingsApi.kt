package api

import nu.veldezo.event_core.data.model.EventSettings
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SettingsApi {
    @POST("events/{eventId}/settings")
    suspend fun saveSettings(@Body settings: EventSettings, @Path("eventId") eventId: Long): EventSettings

    /** Sends only the given fields; the answer is the whole stored settings. */
    @POST("events/{eventId}/settings")
    suspend fun fetchSettings(@Body request: Map<String, @JvmSuppressWildcards Any>, @Path("eventId") eventId: Long): EventSettings
}
