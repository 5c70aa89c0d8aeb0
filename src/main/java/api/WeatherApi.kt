package api

import retrofit2.http.GET
import retrofit2.http.Query

/** The weather host; answers keep the provider's field names. */
interface WeatherApi {
    @GET("current")
    suspend fun fetchCurrentWeather(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Map<String, @JvmSuppressWildcards Any?>
}
