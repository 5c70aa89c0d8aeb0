package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * The events overview: counts per sport and per country and the events of today, upcoming and
 * finished (table events_overview).
 */
@JsonClass(generateAdapter = true)
data class MireRia(
    val id: Long = 0L,
    val sports: List<SportCount>,
    val today: EventCategoryCollection,
    val upcoming: EventCategoryCollection,
    val finished: EventCategoryCollection,
    val countries: List<CountryCount>,
)
