/*
 * Converts a SplitX to and from a JSON object. fromJson reads keys in any order into nullable
 * locals, skipping unknown ones, and builds SplitX with the primary constructor, since SplitX
 * declares no default values and needs no mask or reflection. Distance and split_name must be
 * present and non-null; the four other fields stay null when absent or null. toJson writes all six
 * names in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.time.Duration

class SplitXJsonAdapter(moshi: Moshi) : JsonAdapter<SplitX>() {

    private val options: JsonReader.Options = JsonReader.Options.of("distance", "pace", "passing", "percentage", "speed", "split_name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "distance")

    /**
     * Boxed Double, so a JSON null reads as null; pace, percentage and speed all share this
     * adapter.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "pace")

    private val durationAdapter: JsonAdapter<Duration?> = moshi.adapter(Duration::class.java, emptySet(), "passing")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "split_name")

    override fun toString(): String = "GeneratedJsonAdapter(SplitX)"

    override fun fromJson(reader: JsonReader): SplitX {
        var distance: Long? = null
        var pace: Double? = null
        var passing: Duration? = null
        var percentage: Double? = null
        var speed: Double? = null
        var splitName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Only distance and split_name reject a JSON null; the other branches assign
                // whatever their adapter returns.
                0 -> distance = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance", "distance", reader)
                1 -> pace = doubleAdapter.fromJson(reader)
                2 -> passing = durationAdapter.fromJson(reader)
                3 -> percentage = doubleAdapter.fromJson(reader)
                4 -> speed = doubleAdapter.fromJson(reader)
                5 -> splitName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("split_name", "split_name", reader)
            }
        }
        reader.endObject()
        // A missing distance or split_name throws here, after the whole object is consumed; for
        // example, an object holding only split_name fails on distance.
        return SplitX(
            distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
            pace = pace,
            passing = passing,
            percentage = percentage,
            speed = speed,
            split_name = splitName ?: throw Util.missingProperty("split_name", "split_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SplitX?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("distance")
        longAdapter.toJson(writer, value.distance)
        writer.name("pace")
        // The nullable fields are passed as they are, null included, to the same adapters used for
        // reading.
        doubleAdapter.toJson(writer, value.pace)
        writer.name("passing")
        durationAdapter.toJson(writer, value.passing)
        writer.name("percentage")
        doubleAdapter.toJson(writer, value.percentage)
        writer.name("speed")
        doubleAdapter.toJson(writer, value.speed)
        writer.name("split_name")
        stringAdapter.toJson(writer, value.split_name)
        writer.endObject()
    }
}
