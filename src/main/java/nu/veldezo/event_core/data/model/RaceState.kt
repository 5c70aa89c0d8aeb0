package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * Phase of a race or an event. The database stores the constant name.
 */
enum class RaceState {
    @Json(name = "before")
    BEFORE,

    @Json(name = "during")
    DURING,

    @Json(name = "after")
    AFTER,
    ;

    /** Whether the race is under way (between its start and its end). */
    fun isRunning(): Boolean = this == DURING
}
