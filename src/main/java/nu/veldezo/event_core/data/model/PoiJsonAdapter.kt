/*
 * Converts Poi objects to and from JSON objects with seven keys, one of them the snake_case
 * distance_on_track. fromJson gathers each key into a nullable local and skips unknown keys. It
 * then calls the Poi constructor directly, with no default-arguments path, so every parameter gets
 * a value. Four fields, name, address, latitude and longitude, must be present and non-null; icon,
 * group and distance_on_track may be absent or null. toJson writes all seven names in fixed order
 * and passes null optionals on to their adapters.
 */
package nu.veldezo.event_core.data.model

import app.coroutines.HashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PoiJsonAdapter(moshi: Moshi) : JsonAdapter<Poi>() {
    /**
     * The when branches rely on this order: 0 is name, then icon, group, address, latitude,
     * longitude, and 6 is distance_on_track.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "icon", "group", "address", "latitude", "longitude", "distance_on_track")

    /**
     * Shared by name and address, which are both required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter(Icon::class.java, emptySet(), "icon")
    private val groupAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "group")
    /**
     * Shared by latitude and longitude. It is built from the primitive double type, so a JSON null
     * is rejected, while the boxed type on the next line lets distance_on_track read null as null.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "latitude")
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "distance_on_track")

    override fun fromJson(reader: JsonReader): Poi? {
        reader.beginObject()

        var name: String? = null
        var icon: Icon? = null
        var group: String? = null
        var address: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var distanceOnTrack: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value lets extra keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one.
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }

                1 -> {
                    // icon and group keep null both for an explicit JSON null and for a missing
                    // key.
                    icon = iconAdapter.fromJson(reader)
                }

                2 -> {
                    group = groupAdapter.fromJson(reader)
                }

                3 -> {
                    address = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                }

                4 -> {
                    latitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("latitude", "latitude", reader)
                }

                5 -> {
                    longitude = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("longitude", "longitude", reader)
                }

                6 -> {
                    distanceOnTrack = nullableDoubleAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // The checks run in argument order, so with name and address both missing only name is
        // reported.
        return Poi(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            icon = icon,
            group = group,
            address = address ?: throw Util.missingProperty("address", "address", reader),
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            distance_on_track = distanceOnTrack
        )
    }

    override fun toJson(writer: JsonWriter, value: Poi?) {
        if (value == null) {
            // Nullable values must be written through nullSafe(), as with the other adapters.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.name("group")
        groupAdapter.toJson(writer, value.group)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value.longitude)
        writer.name("distance_on_track")
        nullableDoubleAdapter.toJson(writer, value.distance_on_track)
        writer.endObject()
    }

    override fun toString(): String {
        return HashHelper.j(25, "GeneratedJsonAdapter(Poi)")
    }
}
