package config

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The chat SDK's remotely set switches, as the SDK keeps them in its default preferences (the
 * channel service writes them when it syncs); a switch that was never set has its default.
 */
class RemoteConfig(private val preferences: SharedPreferences) {
    constructor(context: Context) : this(PreferenceManager.getDefaultSharedPreferences(context))

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean("$PREFIX$key", default)

    companion object {
        const val PREFIX = "com.garvizo.close.REMOTE_CONFIG_"
    }
}
