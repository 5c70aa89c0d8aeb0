/*
 * Converts between a JSON object with the keys distance_from_start, passing_time and delayed_time
 * and a LastPassing value, using Moshi. The constructor fetches one sub-adapter per field type
 * from the given Moshi instance, and both directions delegate each value to them. fromJson accepts
 * keys in any order, skips unknown keys, and checks after the object closes that both required
 * fields were seen. delayed_time is never checked for null or presence. toJson writes all three
 * keys in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration
import java.time.ZonedDateTime

class LastPassingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LastPassing>() {

    /**
     * selectName returns the position of a matched name in this list, and the branches in fromJson
     * rely on it (0 is distance, 1 is passing time, 2 is delay), so reordering these strings would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "distance_from_start",
        "passing_time",
        "delayed_time"
    )

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "distance_from_start"
    )

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(
        ZonedDateTime::class.java,
        emptySet(),
        "passing_time"
    )

    private val durationAdapter: JsonAdapter<Duration?> = moshi.adapter(
        Duration::class.java,
        emptySet(),
        "delayed_time"
    )

    override fun toString(): String = "GeneratedJsonAdapter(LastPassing)"

    override fun fromJson(reader: JsonReader): LastPassing {
        // Each local starts as null so that a key absent from the object can be told apart from
        // one that was read.
        var distanceFromStart: Double? = null
        var passingTime: ZonedDateTime? = null
        var delayedTime: Duration? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws a JsonDataException naming the key, and a repeated
                // key simply overwrites the earlier value.
                0 -> distanceFromStart = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "distance_from_start",
                        "distance_from_start",
                        reader
                    )

                1 -> passingTime = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("passing_time", "passing_time", reader)

                2 -> delayedTime = durationAdapter.fromJson(reader)

                -1 -> {
                    // A result of -1 means the name is not in options, so both the name and its
                    // value are consumed to keep the reader aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing required keys are reported only here, after the whole object has been read, for
        // example for {"passing_time": …} with no distance.
        val distance = distanceFromStart
            ?: throw Util.missingProperty("distance_from_start", "distance_from_start", reader)
        val time = passingTime
            ?: throw Util.missingProperty("passing_time", "passing_time", reader)

        return LastPassing(
            distance_from_start = distance,
            passing_time = time,
            delayed_time = delayedTime
        )
    }

    override fun toJson(writer: JsonWriter, value: LastPassing?) {
        // A null value is rejected outright rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // delayed_time is written even when it is null, and how it appears is left to
        // durationAdapter.
        writer.beginObject()
        writer.name("distance_from_start")
        doubleAdapter.toJson(writer, value.distance_from_start)
        writer.name("passing_time")
        zonedDateTimeAdapter.toJson(writer, value.passing_time)
        writer.name("delayed_time")
        durationAdapter.toJson(writer, value.delayed_time)
        writer.endObject()
    }
}
