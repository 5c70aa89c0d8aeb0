/*
 * Turns a JSON object into a Split and back. Reading matches each key against a fixed name table,
 * fills one local per field, skips unknown keys and throws on explicit nulls or missing required
 * keys. Speed has a default, so a bitmask records whether it was seen: if it was, the plain
 * constructor runs; otherwise a reflected default-arguments constructor runs, cached after its
 * first lookup. Writing emits all five fields in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.Duration

class SplitJsonAdapter(moshi: Moshi) : JsonAdapter<Split>() {

    /**
     * selectName returns the index into this list, so its order fixes the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("split_name", "pace", "speed", "percentage", "passing")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "split_name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "pace")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "speed")

    /**
     * The Moshi instance must supply a Duration adapter; it is looked up when this adapter is
     * built.
     */
    private val durationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java, emptySet(), "passing")

    /**
     * Holds the default-arguments constructor after its first reflective lookup, so later reads
     * skip the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Split>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Split)"

    override fun fromJson(reader: JsonReader): Split {
        var splitName: String? = null
        var pace: Long? = null
        // Starts at 0.0 only as a placeholder; when speed is absent, the default constructor
        // ignores it and applies the Split default.
        var speed: Double? = 0.0
        var percentage: Double? = null
        var passing: Duration? = null
        // All bits set; bit 4 (parameter index 2, speed) is cleared once speed is read, so -1
        // means speed was absent and -5 means it was present.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so its last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> splitName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("split_name", "split_name", reader)
                1 -> pace = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pace", "pace", reader)
                2 -> {
                    speed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed", reader)
                    mask = mask and 4.inv()
                }
                3 -> percentage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("percentage", "percentage", reader)
                4 -> passing = durationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passing", "passing", reader)
            }
        }
        reader.endObject()
        // Example: an object with every key but speed leaves mask at -1, so the else branch runs
        // and Split receives its 0.0 default.
        return if (mask == -5) {
            Split(
                split_name = splitName ?: throw Util.missingProperty("split_name", "split_name", reader),
                pace = pace ?: throw Util.missingProperty("pace", "pace", reader),
                speed = speed!!,
                percentage = percentage ?: throw Util.missingProperty("percentage", "percentage", reader),
                passing = passing ?: throw Util.missingProperty("passing", "passing", reader)
            )
        } else {
            // Looks up the synthetic constructor whose trailing int and marker parameters carry
            // the default mask; the parameter types must match Split's fields in declaration
            // order.
            val localConstructor = constructorRef ?: Split::class.java.getDeclaredConstructor(String::class.java, Long::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Duration::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor.newInstance(splitName ?: throw Util.missingProperty("split_name", "split_name", reader), pace ?: throw Util.missingProperty("pace", "pace", reader), speed, percentage ?: throw Util.missingProperty("percentage", "percentage", reader), passing ?: throw Util.missingProperty("passing", "passing", reader), mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Split?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("split_name")
        stringAdapter.toJson(writer, value.split_name)
        writer.name("pace")
        longAdapter.toJson(writer, value.pace)
        writer.name("speed")
        doubleAdapter.toJson(writer, value.speed)
        writer.name("percentage")
        doubleAdapter.toJson(writer, value.percentage)
        writer.name("passing")
        durationAdapter.toJson(writer, value.passing)
        writer.endObject()
    }
}
