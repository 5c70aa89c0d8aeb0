package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * Participant counts of a race.
 */
@JsonClass(generateAdapter = true)
data class RaceStats(
    val total: Int? = null,
    val started: Int? = null,
    val finished: Int? = null,
)
