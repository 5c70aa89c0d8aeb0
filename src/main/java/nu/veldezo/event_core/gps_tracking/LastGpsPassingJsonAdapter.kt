package nu.veldezo.event_core.gps_tracking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nu.veldezo.event_core.data.model.TimingLoop
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

/**
 * Options order fixes the indices: 0 timeline, 1 time, 2 speed.
 */
class LastGpsPassingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LastGpsPassing>() {

    private val options: JsonReader.Options = JsonReader.Options.of("timeline", "time", "speed")

    private val timelineAdapter: JsonAdapter<TimingLoop> = moshi.adapter(TimingLoop::class.java, emptySet(), "timeline")
    private val timeAdapter: JsonAdapter<ZonedDateTime> = moshi.adapter(ZonedDateTime::class.java, emptySet(), "time")
    private val speedAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "speed")

    @Volatile
    private var constructorCache: Constructor<LastGpsPassing>? = null

    override fun fromJson(reader: JsonReader): LastGpsPassing {
        var arg1Value: TimingLoop? = null
        var arg1: ZonedDateTime? = null
        var arg2: Double? = 0.0

        // All bits set; bit 1 is cleared when time is read and bit 2 when speed is read. A set bit
        // tells the constructor to use that parameter's default. Timeline has no bit because it
        // has no default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    arg1Value = timelineAdapter.fromJson(reader)
                    // An explicit JSON null throws instead of falling back to a default.
                    if (arg1Value == null) throw Util.unexpectedNull("timeline", "timeline", reader)
                }
                1 -> {
                    arg1 = timeAdapter.fromJson(reader)
                    if (arg1 == null) throw Util.unexpectedNull("time", "time", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    arg2 = speedAdapter.fromJson(reader)
                    if (arg2 == null) throw Util.unexpectedNull("speed", "speed", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown names are skipped, so extra fields do not break reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -7 is -1 with bits 1 and 2 cleared, meaning both time and speed were present.
        if (mask == -7) {
            // Both time and speed were read, so no defaults are needed
            if (arg1Value == null) throw Util.missingProperty("timeline", "timeline", reader)
            return LastGpsPassing(
                timeline = arg1Value,
                time = arg1 as ZonedDateTime,
                speed = arg2!!,
            )
        } else {
            // Kotlin's synthetic default constructor takes the mask and a marker, so a missing
            // time becomes currentZonedDateTime() and a missing speed 0.0. Looked up once and
            // cached; racing threads only repeat the lookup.
            var localConstructor = constructorCache
            if (localConstructor == null) {
                localConstructor = LastGpsPassing::class.java.getDeclaredConstructor(
                    TimingLoop::class.java,
                    ZonedDateTime::class.java,
                    Double::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorCache = localConstructor
            }

            if (arg1Value == null) throw Util.missingProperty("timeline", "timeline", reader)

            // Unread values are placeholders here; their set mask bits make the constructor ignore
            // them.
            return localConstructor.newInstance(
                arg1Value,
                arg1,
                arg2,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LastGpsPassing?) {
        if (value == null) {
            // Null is rejected; wrap with nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeline")
        timelineAdapter.toJson(writer, value.timeline)
        writer.name("time")
        timeAdapter.toJson(writer, value.time)
        writer.name("speed")
        speedAdapter.toJson(writer, value.speed)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(LastGpsPassing)") }
    }
}
