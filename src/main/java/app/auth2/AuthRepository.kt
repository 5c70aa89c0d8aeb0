package app.auth2

import account.AccountApi
import com.google.android.gms.internal.measurement.Y_2
import data.UserDao
import app.network.LocationApi
import app.network.UserApi
import nu.veldezo.sportid.data.model.AuthToken
import nu.veldezo.sportid.data.model.User
import ol.N_2
import tracking.AnalyticsTracker

class AuthRepository(
    val api: AccountApi,
    val authService: UserApi,
    val tokenStore: LocationApi,
    val userRemote: UserDao,
    val analytics: AnalyticsTracker,
) {
    fun requestToken(identityToken: AuthToken): N_2<AuthToken> {
        // Both the token and its refresh token from the given pair are sent in one map.
        return authService.refreshToken(
            mapOf(
                "token" to identityToken.token,
                "refresh_token" to identityToken.refreshToken
            )
        ).f()
    }

    suspend fun syncUser(user: User) {
        // Registers the user id with the analytics client
        val client = analytics.firebaseAnalytics.a_2
        client.a(Y_2(client, user.id.toString()))
        // Runs only after the analytics call returns; if that call throws, the user is not stored.
        userRemote.insert(user)
    }
}
