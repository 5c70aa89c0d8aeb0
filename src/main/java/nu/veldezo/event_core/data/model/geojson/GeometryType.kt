package nu.veldezo.event_core.data.model.geojson

/**
 * The GeoJSON "type" of an object; [value] is the name GeoJSON uses.
 */
enum class GeometryType(val value: String) {
    POINT("Point"),
    LINE_STRING("LineString"),
    FEATURE("Feature"),
    FEATURE_COLLECTION("FeatureCollection"),
}
