package nu.veldezo.event_core.data.remote.response

import com.squareup.moshi.Json

/** The answer of the fetch-elevation-data function. */
data class ElevationResponse(
    @Json(name = "elevation") val elevationData: List<ElevationData>,
)
