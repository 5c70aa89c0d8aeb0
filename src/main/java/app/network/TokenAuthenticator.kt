/*
 * Answers OkHttp 401 challenges by refreshing the stored auth token and retrying the rejected
 * request with the new bearer token. authenticate decides whether a refresh is worth trying, calls
 * refreshToken, then compares the stored token with the one the server rejected; returning null
 * lets the 401 reach the caller. refreshToken reads the token JSON from default preferences,
 * requests a new one, stores it on success and, on most failures, hands off to logRefreshFailure.
 * The two methods share lastRefreshTime and refreshInProgress to throttle refreshes.
 */
package app.network

import app.auth2.AuthRepository
import app.ActivityHolder
import app.storage.Local
import app.util5.AppUtils
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.sportid.data.model.AuthToken
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class TokenAuthenticator : Authenticator, KoinComponent {
    /**
     * Set in refreshToken's finally block after every attempt, including one that returns early
     * with no stored token; authenticate skips refreshing within 5000 ms of it. For example, an
     * attempt ending at 10,000 ms blocks a refresh for a 401 arriving at 14,000 ms, since the
     * difference is 4,000.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Guards refreshToken, which is public and not synchronized itself, so only one refresh runs
     * at once even when called outside authenticate.
     */
    private val refreshInProgress = AtomicBoolean(false)
    private val authApi: AuthRepository by inject()

    /**
     * Concurrent 401s on this instance wait their turn; a waiting call then usually finds a token
     * mismatch and retries with the already refreshed token without refreshing again.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        val startTime = System.currentTimeMillis()
        if (!Local.isLoggedIn()) {
            Timber.d("AUTHENTICATOR: Not logged in with SportID")
            return null
        }

        val originalRequest = response.request
        // Strips the Bearer prefix, so "Bearer abc" yields "abc"; a request sent without
        // Authorization gives null and no refresh.
        val originalToken = originalRequest.headers["Authorization"]?.substringAfter("Bearer")?.trim()
        val currentToken = Local.getAuthToken()?.accessToken

        Timber.d("AUTHENTICATOR: Auth needed for ${originalRequest.url}")

        // Only attempt refresh if we haven't refreshed in the last 5 seconds and no refresh is in progress
        if (originalToken != null && originalToken == currentToken && System.currentTimeMillis() - lastRefreshTime > 5000 && !refreshInProgress.get()) {
            Timber.d("AUTHENTICATOR: Starting token refresh (cold start may add ~1-3s delay)")
            refreshToken()
        } else {
            // Checks run in order, so a null original token is reported before a mismatch or a
            // recent attempt.
            val reason = when {
                originalToken == null -> "no original token"
                originalToken != currentToken -> "token mismatch"
                System.currentTimeMillis() - lastRefreshTime <= 5000 || refreshInProgress.get() -> "recent refresh attempted"
                else -> "unknown"
            }
            Timber.d("AUTHENTICATOR: Skipping refresh - $reason")
        }

        // Return fresh request with new token, or give up if there is no token other than the rejected one
        val refreshedToken = Local.getAuthToken()?.accessToken
        // Null tells OkHttp to stop and deliver the 401; retrying with the same rejected token
        // would only repeat it.
        if (refreshedToken == null || refreshedToken == originalToken) {
            Timber.d("AUTHENTICATOR: No new token available, giving up")
            return null
        }
        val newRequest = originalRequest.newBuilder()
        // header replaces the existing Authorization value rather than adding a second one.
        Local.getAuthToken()?.let { newRequest.header("Authorization", "Bearer ${it.accessToken}") }
        
        val totalTime = System.currentTimeMillis() - startTime
        Timber.d("AUTHENTICATOR: Total auth time: ${totalTime}ms")
        
        return newRequest.build()
    }

    fun refreshToken() {
        // Try to acquire refresh lock
        if (!refreshInProgress.compareAndSet(false, true)) {
            Timber.d("AUTHENTICATOR: Refresh already in progress, skipping")
            return
        }

        val startTime = System.currentTimeMillis()
        try {
            val preferences = Local.defaultPreferences
            val authTokenJson = preferences.getString("token", null)
            val authToken = authTokenJson?.let {
                Local.moshi.adapter(AuthToken::class.java).fromJson(it)
            }
            
            // Returning here still runs finally, so lastRefreshTime is stamped and the lock is
            // released.
            if (authToken == null) return
            
            Timber.d("AUTHENTICATOR: Making refresh token API call...")
            val response = authApi.requestToken(authToken)
            val statusCode = response.code()
            val duration = System.currentTimeMillis() - startTime
            
            when {
                response.isSuccessful -> {
                    val newToken = response.body()?.apiToken
                    if (newToken != null) {
                        val editor = Local.defaultPreferences.edit()
                        val tokenJson = Local.moshi.adapter(AuthToken::class.java).serializeNulls().toJson(newToken)
                        AppUtils.putPreference(editor, "token" to tokenJson)
                        // commit writes synchronously, so the new token is in preferences before
                        // refreshToken returns to authenticate.
                        editor.commit()
                        Timber.d("AUTHENTICATOR: Refresh succeeded in ${duration}ms")
                    } else {
                        Timber.w("AUTHENTICATOR: Refresh returned null token after ${duration}ms")
                        logRefreshFailure("null token received")
                    }
                }
                statusCode == 401 -> {
                    Timber.w("AUTHENTICATOR: Token refresh unauthorized (401) after ${duration}ms - logging out")
                    logRefreshFailure("unauthorized")
                }
                // Server errors keep the old token without logout; authenticate then sees it
                // unchanged and gives up on this request.
                statusCode in 500..599 -> {
                    Timber.w("AUTHENTICATOR: Server error ($statusCode) during refresh after ${duration}ms - keeping old token")
                }
                else -> {
                    Timber.w("AUTHENTICATOR: Refresh failed with code $statusCode after ${duration}ms")
                    logRefreshFailure("HTTP $statusCode")
                }
            }
        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - startTime
            Timber.e(e, "AUTHENTICATOR: Token refresh exception after ${duration}ms")
            
            // Only treat the exception as a refresh failure if the call took longer than 10 seconds
            if (duration > 10000) {
                // For example, a failure after 3,000 ms is only logged, while one after 12,000 ms
                // triggers logout.
                logRefreshFailure("exception: ${e.message}")
            }
        } finally {
            // Update last refresh time and release lock
            lastRefreshTime = System.currentTimeMillis()
            refreshInProgress.set(false)
        }
    }

    companion object {
        /**
         * The app's log out is launched, not waited for: its requests may need this authenticator, which the
         * calling thread holds. Does nothing without a main activity, and logout errors are only logged.
         */
        fun logRefreshFailure(reason: String) {
            Timber.w("AUTHENTICATOR: Handling refresh failure: $reason")
            
            try {
                // Trigger logout
                val mainActivity = ActivityHolder.mainActivity
                if (mainActivity != null) {
                    mainActivity.mainViewModel.run { viewModelScope.launch { logout(false) } }
                }
            } catch (e: Exception) {
                Timber.e(e, "AUTHENTICATOR: Failed to logout after refresh failure")
            }
        }
    }
}
