package app.geojson

import com.squareup.moshi.JsonClass
import nu.veldezo.event_core.data.model.geojson.GeometryType

/**
 * A GeoJSON object; read and written by GeometryJsonAdapter by its "type".
 */
@JsonClass(generateAdapter = true)
abstract class Geometry {
    abstract fun type(): GeometryType
}
