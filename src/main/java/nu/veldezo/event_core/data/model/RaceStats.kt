package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * Participant counts of a race (the men and women among them, and those ranked).
 */
@JsonClass(generateAdapter = true)
data class RaceStats(
    val total: Int? = null,
    val started: Int? = null,
    val finished: Int? = null,
    val men: Int? = null,
    val women: Int? = null,
    val ranked: Int? = null,
)
