/*
 * Stores and reads app settings in one private SharedPreferences file, which configure opens along
 * with the Moshi instance; every other member reads these lateinit fields, so calling them before
 * configure throws. Unit getters fall back to a default chosen from the device locale's country
 * when nothing is stored. Id lists are kept as ";"-joined strings, and nullable ids are kept as
 * -1. Roles are kept per event in a JSON map, so the role getters and setters use whatever
 * getSelectedEventId returns at the time of the call.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.util5.putPreference
import java.lang.reflect.ParameterizedType
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.event_core.data.model.ProfileRole
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.data.model.UnitSpeed
import nu.veldezo.event_core.data.model.UnitTemperature
import nu.veldezo.event_core.global.Feature

object AppPreferences {

    lateinit var defaultPreferences: SharedPreferences
    lateinit var moshi: Moshi

    /** Opens the app's default preferences; must run at application start, before any other call. */
    fun configure(context: Context, moshi: Moshi) {
        // The file name is the package name plus "_preferences", opened in private mode.
        defaultPreferences = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        this.moshi = moshi
    }

    // Stored roles are kept as a JSON map from event id to role
    val selectedRolesType: ParameterizedType =
        Types.newParameterizedType(Map::class.java, Long::class.javaObjectType, ProfileRole::class.java)

    fun getAppearance(): AppAppearance {
        // -1 is read when no setting is stored, and first throws NoSuchElementException if no
        // AppAppearance has a setting equal to the stored int.
        val darkMode = defaultPreferences.getInt("dark_mode_setting", -1)
        return AppAppearance.values().first { it.setting == darkMode }
    }

    // The stored units as properties, for the unit settings list
    @get:JvmName("distanceUnitValue")
    val distanceUnit: UnitDistance
        get() = getDistanceUnit()

    /**
     * The JvmName keeps this getter's JVM name from clashing with getTemperatureUnit(), which has
     * the same signature; the same applies to the other two unit properties.
     */
    @get:JvmName("temperatureUnitValue")
    val temperatureUnit: UnitTemperature
        get() = getTemperatureUnit()

    @get:JvmName("speedUnitValue")
    val speedUnit: UnitSpeed
        get() = getSpeedUnit()

    fun getDistanceUnit(): UnitDistance {
        val locale = Locale.getDefault()
        val country = locale.country.lowercase()
        // The default depends only on the locale country, lowercased; for example, en_US gives
        // "us" and MILES, while de_DE gives "de" and KILOMETERS.
        val defaultUnit = if (listOf("us", "gb", "lr", "mm").contains(country)) {
            UnitDistance.MILES
        } else {
            UnitDistance.KILOMETERS
        }

        // The stored value is an enum constant name, and a stored value always wins over the
        // locale default; first throws if the name matches no constant.
        val distanceUnit = defaultPreferences.getString("unit_distance", defaultUnit.name)
        return UnitDistance.values().first { it.name == distanceUnit }
    }

    fun getTemperatureUnit(): UnitTemperature {
        val locale = Locale.getDefault()
        val country = locale.country.lowercase()
        // Uses a different country list from distance and speed, so a "gb" locale gets miles but
        // Celsius.
        val defaultUnit = if (listOf("us", "bs", "lr", "ky", "pw", "fm", "mh").contains(country)) {
            UnitTemperature.FAHRENHEIT
        } else {
            UnitTemperature.CELSIUS
        }

        val temperatureUnit =
            defaultPreferences.getString("unit_temperature", defaultUnit.name)
        return UnitTemperature.values().first { it.name == temperatureUnit }
    }

    fun getSpeedUnit(): UnitSpeed {
        val locale = Locale.getDefault()
        val country = locale.country.lowercase()
        val defaultUnit = if (listOf("us", "gb", "lr", "mm").contains(country)) {
            UnitSpeed.MILES_PER_HOUR
        } else {
            UnitSpeed.KILOMETERS_PER_HOUR
        }

        val speedUnit = defaultPreferences.getString("unit_speed", defaultUnit.name)
        return UnitSpeed.values().first { it.name == speedUnit }
    }

    fun getEnabledFeatures(): List<Feature> {
        // When the key is unset, the default lists every Feature, so all are enabled; a stored
        // empty string means none are enabled. valueOf throws on an unknown name.
        val encoded = defaultPreferences.getString("enabled_features", Feature.values().joinToString(";"))
        if (encoded.isNullOrEmpty()) return emptyList()
        return encoded.split(";").map { Feature.valueOf(it) }
    }

    fun getNewsletterAsked(): List<Long> {
        val encoded = defaultPreferences.getString("newsletter_asked", null)
        if (encoded.isNullOrEmpty()) return emptyList()
        // An entry that does not parse becomes -1 instead of being dropped, so the list keeps its
        // length; for example, "5;x" gives [5, -1].
        return encoded.split(";").map { it.toLongOrNull() ?: -1 }
    }

    fun getTrackingIntroShown(): List<Long> {
        val encoded = defaultPreferences.getString("tracking_intro_shown", null)
        if (encoded.isNullOrEmpty()) return emptyList()
        return encoded.split(";").map { it.toLongOrNull() ?: -1 }
    }

    fun getWelcomeShown(): List<Long> {
        val encoded = defaultPreferences.getString("welcome_shown", null)
        if (encoded.isNullOrEmpty()) return emptyList()
        return encoded.split(";").map { it.toLongOrNull() ?: -1 }
    }

    fun getNewsletterRemindLaterTime(): ZonedDateTime {
        // When nothing is stored, 0 gives the epoch in the system zone, a time that is already
        // past.
        return ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(defaultPreferences.getLong("newsletter_remind_later_time", 0)),
            ZoneId.systemDefault()
        )
    }

    // -1 marks an unset id
    fun getLastViewedRace(): Long? =
        defaultPreferences.getLong("last_viewed_race", -1).takeIf { it != -1L }

    fun setLastViewedRace(race: Long?) {
        defaultPreferences.edit {
            // Null is stored as -1, which the getter turns back into null, so a real id of -1 also
            // reads back as null.
            putPreference("last_viewed_race" to (race ?: -1L))
        }
    }

    fun getLastViewedRanking(): Long? =
        defaultPreferences.getLong("last_viewed_ranking", -1).takeIf { it != -1L }

    fun setLastViewedRanking(race: Long?) {
        defaultPreferences.edit {
            putPreference("last_viewed_ranking" to (race ?: -1L))
        }
    }

    /** Stores the ranking filter chosen ([filter] is its values by key); null clears it. */
    fun setRankingFilter(filter: Map<String, String>?) {
        defaultPreferences.edit {
            if (filter == null) {
                remove("ranking_filter")
            } else {
                // The map is written as a JSON object string, one string value per key.
                putString("ranking_filter", org.json.JSONObject(filter).toString())
            }
        }
    }

    fun getSelectedEventId(): Long? =
        defaultPreferences.getLong("selected_event_id", -1).takeIf { it != -1L }

    fun setSelectedEventId(id: Long?) {
        defaultPreferences.edit {
            putPreference("selected_event_id" to (id ?: -1L))
        }
    }

    fun getSelectedRoles(): Map<Long, ProfileRole> {
        return defaultPreferences.getString("selected_roles", null)?.let {
            // fromJson can return null, which the elvis turns into an empty map.
            moshi.adapter<Map<Long, ProfileRole>>(selectedRolesType).fromJson(it)
        } ?: emptyMap()
    }

    fun getSelectedRole(): ProfileRole? {
        val map = getSelectedRoles()
        val eventId = getSelectedEventId()
        // With no selected event, the lookup uses -1.
        return map[eventId ?: -1L]
    }

    fun setSelectedRole(role: ProfileRole?) {
        // Does nothing when no event is selected; otherwise it rewrites the whole map with this
        // event's entry set, or removed when role is null.
        val eventId = getSelectedEventId() ?: return
        val map = getSelectedRoles().toMutableMap()
        if (role != null) map.put(eventId, role) else map.remove(eventId)
        return defaultPreferences.edit {
            putString(
                "selected_roles",
                moshi.adapter<Map<Long, ProfileRole>>(selectedRolesType).toJson(map)
            )
        }
    }

    /** The role chosen for the selected event. */
    fun getRole(): ProfileRole? = getSelectedRole()

    /** When the profile prompt may be shown next; the epoch when never set. */
    fun getNextPromptTime(): ZonedDateTime =
        ZonedDateTime.ofInstant(Instant.ofEpochMilli(defaultPreferences.getLong("next_prompt_time", 0)), ZoneId.systemDefault())

    /** The device's push token; empty until one is stored. */
    fun getPushToken(): String = defaultPreferences.getString("push_token", null) ?: ""

    fun setPushToken(token: String) {
        defaultPreferences.edit { putPreference("push_token" to token) }
    }

    /**
     * Reads from the passed-in preferences instead of defaultPreferences, and splits on "," rather
     * than ";". toLong throws on any entry that is not a number.
     */
    fun getOpenedEvents(preferences: SharedPreferences): List<Long> {
        val eventsString = preferences.getString("opened_events", null) ?: return listOf()
        if (eventsString.isBlank()) return listOf()
        return ArrayList(eventsString.split(",").map { it.toLong() })
    }
}
