/*
 * Converts GeoJSON through Moshi's untyped value tree. fromJson reads the whole value into maps,
 * lists and numbers, then toGeometry builds typed objects from them. toJson turns objects back
 * into maps and lists with toValue and writes those. A Feature nests a geometry and a
 * FeatureCollection holds features, so both directions recurse. An unknown type fails with
 * JsonDataException.
 */
package app.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes GeoJSON objects by their "type": Point, LineString, Feature and
 * FeatureCollection. Positions are arrays of longitude, latitude and an optional altitude.
 */
class GeometryJsonAdapter(@Suppress("UNUSED_PARAMETER") moshi: Moshi) : JsonAdapter<Geometry>() {

    override fun fromJson(reader: JsonReader): Geometry? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // readJsonValue gives every JSON number as a Double, so positions and ids are converted
        // afterwards.
        return toGeometry(reader.readJsonValue())
    }

    override fun toJson(writer: JsonWriter, value: Geometry?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.jsonValue(toValue(value))
        }
    }

    private fun toGeometry(value: Any?): Geometry? {
        if (value == null) return null
        val map = value as? Map<*, *> ?: throw JsonDataException("Expected a GeoJSON object but was $value")
        // A numeric feature id read as 12.0 becomes "12". Property keys are turned into strings.
        return when (val type = map["type"]) {
            "Point" -> Point(toPosition(map["coordinates"]))
            "LineString" -> LineString((map["coordinates"] as List<*>).map(::toPosition))
            "Feature" -> Feature2(
                id = map["id"]?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() },
                geometry = toGeometry(map["geometry"]),
                properties = (map["properties"] as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value }.orEmpty(),
            )
            "FeatureCollection" -> FeatureCollection((map["features"] as List<*>).map { toGeometry(it) as Feature2 })
            else -> throw JsonDataException("Unknown GeoJSON type $type")
        }
    }

    private fun toPosition(value: Any?): Position {
        val numbers = (value as List<*>).map { (it as Number).toDouble() }
        // Longitude comes first: [5.1, 52.3, 4.0] gives longitude 5.1, latitude 52.3 and altitude
        // 4.0. A missing third number leaves the altitude null.
        return Position(numbers[0], numbers[1], numbers.getOrNull(2))
    }

    /**
     * A null altitude is dropped, so a position read from two numbers is written back as two
     * numbers.
     */
    private fun toValue(position: Position): List<Double> =
        listOfNotNull(position.longitude, position.latitude, position.altitude)

    private fun toValue(geometry: Geometry?): Any? = when (geometry) {
        null -> null
        is Point -> mapOf("type" to "Point", "coordinates" to toValue(geometry.coordinates))
        is LineString -> mapOf("type" to "LineString", "coordinates" to geometry.coordinates.map(::toValue))
        is Feature2 -> mapOf(
            "type" to "Feature",
            "id" to geometry.id,
            "geometry" to toValue(geometry.geometry),
            "properties" to geometry.properties,
        )
        is FeatureCollection -> mapOf("type" to "FeatureCollection", "features" to geometry.features.map(::toValue))
        else -> throw JsonDataException("Unknown GeoJSON object $geometry")
    }
}
