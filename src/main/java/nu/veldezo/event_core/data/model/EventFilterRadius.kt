package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * Events within [radius] kilometres of a point.
 */
@JsonClass(generateAdapter = true)
data class EventFilterRadius(
    val latitude: Double,
    val longitude: Double,
    val radius: Int,
)
