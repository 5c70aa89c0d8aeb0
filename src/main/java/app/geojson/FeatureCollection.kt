package app.geojson

import nu.veldezo.event_core.data.model.geojson.GeometryType

/**
 * A GeoJSON feature collection, as a race route is sent.
 */
data class FeatureCollection(
    val features: List<Feature2>
) : Geometry() {
    override fun type() = GeometryType.FEATURE_COLLECTION
}
