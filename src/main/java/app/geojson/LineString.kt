package app.geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

/**
 * A GeoJSON line through its positions, in order.
 */
data class LineString(
    val coordinates: List<Position>
) : Geometry() {
    override fun type() = GeometryType.LINE_STRING
}
