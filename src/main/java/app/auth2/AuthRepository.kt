package app.auth2

import account.AccountApi
import app.helpers.safeApiCall
import app.storage.Local
import appcontext.AppContextHolder
import compare.singletonComponent
import dao.ProfileDao
import data.UserDao
import app.network.LocationApi
import app.network.UserApi
import nu.veldezo.sportid.data.model.AuthToken
import nu.veldezo.sportid.data.model.User
import nu.veldezo.sportid.data.model.UserToken
import remote.Resource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.Response
import analytics.FirebaseAnalyticsTracker as AnalyticsTracker

class AuthRepository(
    val api: AccountApi,
    val authService: UserApi,
    val tokenStore: LocationApi,
    val userRemote: UserDao,
    val analytics: AnalyticsTracker,
) {
    fun requestToken(identityToken: AuthToken): Response<UserToken> {
        // Both the token and its refresh token from the given pair are sent in one map.
        return authService.refreshToken(
            mapOf(
                "token" to identityToken.accessToken,
                "refresh_token" to identityToken.refreshToken
            )
        ).execute()
    }

    /** A wrong email or password comes back as an ERROR resource (401); nothing is stored then. */
    suspend fun login(email: String, password: String): Resource<UserToken> =
        safeApiCall { authService.login(mapOf("email" to email, "password" to password)).also { signIn(it) } }

    suspend fun register(
        email: String,
        firstName: String,
        lastName: String,
        password: String,
        country: String,
        gender: String?,
        dateOfBirth: String,
        newsletter: Boolean,
    ): Resource<UserToken> = safeApiCall {
        val body = mapOf(
            "email" to email, "first_name" to firstName, "last_name" to lastName, "password" to password,
            "country" to country, "gender" to gender, "date_of_birth" to dateOfBirth, "newsletter" to newsletter,
        )
        authService.register(body.filterValues { it != null } as Map<String, Any>).also { signIn(it) }
    }

    suspend fun resetPassword(email: String): Resource<Unit> =
        safeApiCall { authService.requestPasswordReset(mapOf("email" to email)) }

    /** The signed-in account's new password; the server checks the current one. */
    suspend fun changePassword(currentPassword: String, newPassword: String): Resource<User> =
        safeApiCall { authService.updateUser(mapOf("current_password" to currentPassword, "password" to newPassword)) }

    /** The account picture (JPEG bytes) sent to the server; the account comes back with it. */
    suspend fun uploadAvatar(jpeg: ByteArray): Resource<User> = safeApiCall {
        val response = authService.uploadAvatar(jpeg.toRequestBody("image/jpeg".toMediaType()))
        response.body()?.also { syncUser(it) } ?: throw HttpException(response)
    }

    suspend fun logout(token: String, refreshToken: String): Resource<Unit> =
        safeApiCall { authService.logout(mapOf("token" to token, "refresh_token" to refreshToken)) }

    /** Forgets the signed-in account: its stored row, its tokens and the stored profile the screens show. */
    suspend fun clearLocalData() {
        userRemote.deleteAll()
        Local.defaultPreferences.edit().remove("token").commit()
        (AppContextHolder.appContext.singletonComponent().profileDaoProvider.get() as ProfileDao).deleteAll()
    }

    /** Stores the tokens where the request headers read them, and the account. */
    private suspend fun signIn(userToken: UserToken) {
        userToken.apiToken?.let { token ->
            Local.defaultPreferences.edit().putString("token", Local.moshi.adapter(AuthToken::class.java).toJson(token)).commit()
        }
        syncUser(userToken.user)
    }

    suspend fun syncUser(user: User) {
        // Registers the user id with the analytics client
        analytics.firebaseAnalytics.setUserId(user.id.toString())
        // Runs only after the analytics call returns; if that call throws, the user is not stored.
        userRemote.insert(user)
    }
}
