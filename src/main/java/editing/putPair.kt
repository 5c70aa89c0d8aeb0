package editing

import android.content.SharedPreferences
import app.prefs.AppPreferences
import nu.veldezo.event_core.global.Feature

/** Puts the pair's value under its key, by the value's type (null removes the key; others as text). */
fun SharedPreferences.Editor.putPair(pair: Pair<String, Any?>): SharedPreferences.Editor {
    val (key, value) = pair
    return when (value) {
        null -> remove(key)
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Double -> putFloat(key, value.toFloat())
        is Set<*> -> putStringSet(key, value.map { it.toString() }.toSet())
        else -> putString(key, value.toString())
    }
}

/** The features the user turned on (stored under "enabled_features"). */
val AppPreferences.selectedRoles: List<Feature>
    get() = getEnabledFeatures()
