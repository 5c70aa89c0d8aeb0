package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The preferences the chat SDK keeps its values in (the API token, the open chat): the default ones. */
object MainLooperHolder {
    @JvmStatic
    fun get(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
