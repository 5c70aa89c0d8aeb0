package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import nu.veldezo.sportid.data.model.AuthToken

/**
 * The sign-in store: the default preferences hold the signed-in user's token as JSON under
 * "token"; the backed-up preferences hold the device's "unique_identifier".
 */
object Local {
    lateinit var defaultPreferences: SharedPreferences
    lateinit var shouldBackupPreferences: SharedPreferences
    lateinit var moshi: Moshi

    fun init(context: Context, moshi: Moshi) {
        defaultPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        shouldBackupPreferences = context.getSharedPreferences("should_backup_preferences", Context.MODE_PRIVATE)
        this.moshi = moshi
    }

    fun getAuthToken(): AuthToken? =
        defaultPreferences.getString("token", null)?.let { moshi.adapter(AuthToken::class.java).fromJson(it) }

    /** Null when nobody is signed in or the store was never set up. */
    fun getLocalAuthToken(): AuthToken? = if (::defaultPreferences.isInitialized) getAuthToken() else null

    fun isLoggedIn(): Boolean = getLocalAuthToken() != null
}
