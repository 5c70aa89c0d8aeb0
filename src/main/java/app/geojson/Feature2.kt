/*
 * GeoJSON feature that is itself a Geometry, holding an optional id and geometry plus a property
 * map.
 */
package app.geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

data class Feature2(
    val id: String?,
    val geometry: Geometry?,
    val properties: Map<String, Any?>
) : Geometry() {
    override fun type() = GeometryType.FEATURE

    /**
     * The printed name is "Feature" rather than the class name.
     */
    override fun toString() = "Feature(id=$id, geometry=$geometry, properties=$properties)"
}
