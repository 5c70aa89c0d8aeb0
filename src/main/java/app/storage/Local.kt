package app.storage

import android.content.SharedPreferences
import app.prefs.AppPreferences
import com.squareup.moshi.Moshi
import nu.veldezo.sportid.data.model.AuthToken
import storage.Storage

/**
 * The sign-in state over the app's stores: the default preferences (AppPreferences) hold the
 * signed-in user's token as JSON under "token"; the backed-up preferences (Storage) hold the
 * device's "unique_identifier". Both are opened at application start.
 */
object Local {
    val defaultPreferences: SharedPreferences get() = AppPreferences.defaultPreferences
    val shouldBackupPreferences: SharedPreferences get() = Storage.shouldBackupPreferences
    val moshi: Moshi get() = Storage.moshi

    fun getAuthToken(): AuthToken? =
        defaultPreferences.getString("token", null)?.let { moshi.adapter(AuthToken::class.java).fromJson(it) }

    fun getLocalAuthToken(): AuthToken? = getAuthToken()

    fun getToken(): AuthToken? = getAuthToken()

    fun isLoggedIn(): Boolean = getAuthToken() != null
}
