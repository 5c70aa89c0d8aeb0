package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * The points of interest of a race of an event (table poi_cache); read and written by
 * PoiCacheJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class PoiCache(
    val eventId: Long = 0L,
    val raceId: Long,
    val pois: List<Poi>,
) {
    /** The points of interest; the same as [pois]. */
    val spots: List<Poi>
        get() = pois
}

