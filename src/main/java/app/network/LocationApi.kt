/*
 * Declares a Retrofit multipart upload of a location image that returns the updated Location; the
 * part name embeds a filename in its Content-Disposition header.
 */
package app.network

import nu.veldezo.shared.data.network.Enveloped
import nu.veldezo.sportid.data.model.Location
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface LocationApi {
    @POST("v1/locations/{id}/update")
    @Enveloped
    @Multipart
    suspend fun uploadLocationImage(@Path("id") id: Long, @Part("image\"; filename=\"image.jpg\"") image: RequestBody): Location
}
