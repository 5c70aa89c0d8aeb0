package app.network

import nu.veldezo.event_core.data.model.GpsPassing
import retrofit2.http.Body
import retrofit2.http.POST

/** Held by the live passing repository: the passings the phone's GPS finds. */
interface GpsTrackingApi {
    @POST("gps/passings")
    suspend fun passGpsPass(@Body passing: GpsPassing): GpsPassing
}
