/*
 * Converts GpsPingEntity to and from a JSON object for Moshi. fromJson reads keys in any order
 * into nullable locals. It builds the entity only after the object is closed, so each of the eight
 * fields must appear with a non-null value. toJson writes the same eight keys in declaration
 * order. Each field type gets one delegate adapter from the Moshi instance at construction, and
 * the Double adapter is shared by three fields.
 */
package nu.veldezo.event_core.data.db.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant

class GpsPingEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GpsPingEntity>() {

    /**
     * The key order here fixes the indices selectName returns, so the when branches in fromJson
     * must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "userId", "participant", "latitude", "longitude", "speed", "timestamp", "distanceFromStart"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "userId"
    )

    private val participantAdapter: JsonAdapter<Participant> = moshi.adapter(
        Participant::class.java,
        emptySet(),
        "participant"
    )

    /**
     * Reused for latitude, longitude and distanceFromStart, since all three are Double.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "latitude"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.java,
        emptySet(),
        "speed"
    )

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
        ZonedDateTime::class.java,
        emptySet(),
        "timestamp"
    )

    /**
     * Expects the reader to be positioned at an object; any other JSON value makes beginObject
     * throw.
     */
    override fun fromJson(reader: JsonReader): GpsPingEntity {
        reader.beginObject()
        var id: Long? = null
        var userId: String? = null
        var participant: Participant? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var speed: Float? = null
        var timestamp: ZonedDateTime? = null
        var distanceFromStart: Double? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null throws at once via unexpectedNull; a key seen
                // twice keeps the later value.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "userId", "userId", reader
                )
                2 -> participant = participantAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "participant", "participant", reader
                )
                3 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "latitude", "latitude", reader
                )
                4 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "longitude", "longitude", reader
                )
                5 -> speed = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "speed", "speed", reader
                )
                6 -> timestamp = zonedDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timestamp", "timestamp", reader
                )
                7 -> distanceFromStart = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "distanceFromStart", "distanceFromStart", reader
                )
                -1 -> {
                    // selectName gave -1 for a key not in options, so both the name and its value,
                    // even a nested object, are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any field never seen in the object throws via missingProperty here, checked in argument
        // order; for example {"id":1} alone fails on userId, the first missing one.
        return GpsPingEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            participant = participant ?: throw Util.missingProperty(
                "participant", "participant", reader
            ),
            latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader),
            speed = speed ?: throw Util.missingProperty("speed", "speed", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            distanceFromStart = distanceFromStart ?: throw Util.missingProperty(
                "distanceFromStart", "distanceFromStart", reader
            )
        )
    }

    /**
     * Writes keys in a fixed order, whatever order they were read in; a null entity throws unless
     * the adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: GpsPingEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("participant")
        participantAdapter.toJson(writer, value_.participant)
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("speed")
        floatAdapter.toJson(writer, value_.speed)
        writer.name("timestamp")
        zonedDateTimeAdapter.toJson(writer, value_.timestamp)
        writer.name("distanceFromStart")
        doubleAdapter.toJson(writer, value_.distanceFromStart)
        writer.endObject()
    }

    /**
     * Labels the adapter in debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GpsPingEntity)"
}
