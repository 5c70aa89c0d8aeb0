package nu.veldezo.sportid.data.model

import com.squareup.moshi.JsonClass

/**
 * The answer to a login or registration: the tokens and the account; read by UserTokenJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class UserToken(
    val apiToken: AuthToken?,
    val user: User,
)
