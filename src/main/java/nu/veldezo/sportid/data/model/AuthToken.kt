package nu.veldezo.sportid.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The tokens of a logged-in account: the one sent with each request and the one that renews it.
 */
@JsonClass(generateAdapter = true)
data class AuthToken(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
)
