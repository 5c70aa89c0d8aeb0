package nu.veldezo.event_core.data.remote.request

import com.squareup.moshi.Json

/** The body of the fetch-elevation-data function: the race and its route points. */
data class ElevationDataRequest(
    @Json(name = "race_id") val raceId: Long,
    val coordinates: List<Coordinate>,
)
