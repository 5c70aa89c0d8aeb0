package api

import retrofit2.http.Body
import retrofit2.http.POST

/** The device registration of the app's user: where push messages go. */
interface BaliseTimingApi {
    @POST("push-tokens")
    suspend fun registerPushToken(@Body body: Map<String, @JvmSuppressWildcards Any?>)
}
