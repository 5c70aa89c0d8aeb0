package nu.veldezo.event_core.data.model

import app.geojson.FeatureCollection
import com.squareup.moshi.JsonClass

/**
 * The course of a race as GeoJSON.
 */
@JsonClass(generateAdapter = true)
data class Route(
    val id: Long,
    val name: String,
    val route: FeatureCollection?,
)
