/*
 * GeoJSON point geometry that wraps one Position.
 */
package app.geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

data class Point(
    val coordinates: Position
) : Geometry() {
    override fun type() = GeometryType.POINT
}
