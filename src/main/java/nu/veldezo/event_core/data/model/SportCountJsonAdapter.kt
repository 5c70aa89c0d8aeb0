/*
 * Reads and writes SportCount as a JSON object with a key field, holding the sport's JSON name,
 * and an integer count field. fromJson collects both fields in any order and skips unknown names.
 * It builds the object only after endObject, so it can report which required field never appeared.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SportCountJsonAdapter(moshi: Moshi) : JsonAdapter<SportCount>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "count")

    private val sportAdapter: JsonAdapter<Sport> = moshi.adapter<Sport>(Sport::class.java,
        emptySet(), "key")

    private val countAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "count")

    override fun fromJson(reader: JsonReader): SportCount {
        reader.beginObject()
        var sport: Sport? = null
        var count: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws through Util.unexpectedNull instead of
                // leaving the variable unset. A repeated field keeps its last value.
                0 -> sport = this.sportAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key",
                        "key",
                        reader)
                1 -> count = this.countAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("count",
                        "count",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent field is reported through Util.missingProperty. For example, an object holding
        // only a key of running fails on count.
        return SportCount(sport ?: throw Util.missingProperty("key", "key", reader),
            count ?: throw Util.missingProperty("count", "count", reader))
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportCount?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.sportAdapter.toJson(writer, value.key)
        writer.name("count")
        this.countAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SportCount)"
    }
}
