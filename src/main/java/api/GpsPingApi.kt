package api

import retrofit2.http.Body
import retrofit2.http.POST

interface GpsPingApi {
    /** Sends a batch of position pings of the tracked participant. */
    @POST("gps/pings")
    suspend fun sendPings(@Body pings: List<Map<String, @JvmSuppressWildcards Any?>>)
}
