/*
 * Declares Retrofit endpoints for registration, login, logout, password reset, verification email,
 * token refresh and profile updates. Every method except the avatar upload takes a JSON map body.
 * Three methods post to v1/user/update: a plain one, one wrapped in Response, and a multipart one.
 */
package app.network

import nu.veldezo.shared.data.network.Enveloped
import nu.veldezo.sportid.data.model.User
import nu.veldezo.sportid.data.model.UserToken
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UserApi {
    @POST("v2/auth/register")
    suspend fun register(@Body body: Map<String, @JvmSuppressWildcards Any>): UserToken

    @POST("v2/auth/login")
    suspend fun login(@Body body: Map<String, @JvmSuppressWildcards Any>): UserToken

    @POST("v2/auth/logout")
    suspend fun logout(@Body body: Map<String, @JvmSuppressWildcards Any>)

    @POST("v1/forgot-password/request")
    suspend fun requestPasswordReset(@Body body: Map<String, @JvmSuppressWildcards Any>)

    @POST("v2/auth/email/resend")
    @Enveloped
    suspend fun resendVerificationEmail(@Body body: Map<String, @JvmSuppressWildcards Any>): User

    /**
     * Returns a Call rather than suspending, so it can be executed synchronously from code outside
     * coroutines.
     */
    @POST("v1/token/refresh")
    fun refreshToken(@Body body: Map<String, @JvmSuppressWildcards Any>): Call<UserToken>

    @POST("v1/user/update")
    @Enveloped
    suspend fun updateUser(@Body body: Map<String, @JvmSuppressWildcards Any>): User

    /**
     * Response<User> exposes the status and error body instead of throwing on non-2xx replies.
     */
    @POST("v1/user/update")
    @Enveloped
    suspend fun updateUserWrapped(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<User>

    @POST("v1/user/update")
    @Enveloped
    @Multipart
    suspend fun uploadAvatar(@Part("avatar\"; filename=\"avatar.jpg\"") avatar: RequestBody): Response<User>
}
