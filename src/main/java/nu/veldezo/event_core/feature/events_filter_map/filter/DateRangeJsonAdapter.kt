/*
 * Reads and writes DateRange as a JSON object with the keys start, end and isPreset, passing each
 * value to an adapter taken from the given Moshi instance. fromJson matches each name against a
 * fixed options table and fills local variables. It builds the DateRange only after the object
 * closes, so the order of keys in the input does not matter. toJson writes all three keys in one
 * fixed order.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.ZonedDateTime

class DateRangeJsonAdapter(moshi: Moshi) : JsonAdapter<DateRange>() {

    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "isPreset")

    private val startAdapter: JsonAdapter<ZonedDateTime> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "start")

    private val endAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter(ZonedDateTime::class.java, emptySet(), "end")

    private val isPresetAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isPreset")

    override fun fromJson(reader: JsonReader): DateRange {
        var start: ZonedDateTime? = null
        var end: ZonedDateTime? = null
        // Starts at false, so input without isPreset yields false, the same as the data class
        // default.
        var isPreset: Boolean? = false

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    start = startAdapter.fromJson(reader)
                    // An explicit null start is rejected here, while a missing start is caught
                    // after the loop by missingProperty.
                    if (start == null) throw Util.unexpectedNull("start", "start", reader)
                }

                1 -> end = endAdapter.fromJson(reader)

                2 -> {
                    isPreset = isPresetAdapter.fromJson(reader)
                    if (isPreset == null) throw Util.unexpectedNull("isPreset", "isPreset", reader)
                }

                -1 -> {
                    // Unknown keys are skipped along with their values, so an object with start
                    // and an extra key still parses, with end null and isPreset false.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return DateRange(
            start ?: throw Util.missingProperty("start", "start", reader),
            end,
            isPreset ?: false
        )
    }

    override fun toJson(writer: JsonWriter, value: DateRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        startAdapter.toJson(writer, value.start)
        writer.name("end")
        endAdapter.toJson(writer, value.end)
        writer.name("isPreset")
        isPresetAdapter.toJson(writer, value.isPreset)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DateRange)"
}
