package nu.veldezo.shared.data.model

import androidx.annotation.StringRes
import com.squareup.moshi.Json
import nu.veldezo.shared.R

/**
 * [key] is the value the API and the database use; [translatedName] the text shown for it.
 */
enum class Gender(val key: String, @StringRes val translatedName: Int) {
    @Json(name = "male")
    MALE("male", R.string.gender_male),

    @Json(name = "female")
    FEMALE("female", R.string.gender_female),

    @Json(name = "other")
    OTHER("other", R.string.gender_other),

    @Json(name = "unknown")
    UNKNOWN("unknown", R.string.gender_unknown);

    companion object {
        /** The constant of that name or key, or null. */
        @JvmStatic
        fun tryValueOf(value: String?): Gender? =
            entries.firstOrNull { it.name == value || it.key == value }
    }
}
