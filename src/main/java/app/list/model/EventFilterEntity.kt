package app.list.model

import com.squareup.moshi.Json
import country.data.Country
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.EventFilterRadius
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

/**
 * The filter of the events overview (table event_filter, one row); null fields filter nothing.
 */
data class EventFilterEntity(
    val id: Long = 0L,
    val query: String? = null,
    val sport: List<Sport>? = null,
    val date: DateRange? = null,
    @Json(name = "date_after") val dateAfter: ZonedDateTime? = null,
    val country: Country? = null,
    val distance: List<Int>? = null,
    val state: List<RaceState>? = null,
    val radius: EventFilterRadius? = null,
    @Json(name = "sort_by") val sortBy: List<String>? = null,
    @Json(name = "sort_desc") val sortDesc: Boolean? = null,
) {
    /** Whether the filter selects nothing in particular: no search text and no field set. */
    fun isEmpty(): Boolean = query.isNullOrEmpty() && sport.isNullOrEmpty() && date == null && dateAfter == null &&
        country == null && distance.isNullOrEmpty() && state.isNullOrEmpty() && radius == null

    /** The chosen sports, under the name the filter presets compare against. */
    val sports: List<Sport>? get() = sport

    /** The chosen race states, under the name the filter presets compare against. */
    val raceStates: List<RaceState>? get() = state
}
