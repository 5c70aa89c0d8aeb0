/*
 * Converts Positions to and from JSON objects with the keys gender and overall, both read and
 * written through one nullable Int adapter. fromJson records in a bit mask which keys appeared.
 * Only when both did does it call the constructor directly; otherwise it calls the
 * default-arguments constructor, found by reflection once and cached, so missing keys take their
 * declared defaults.
 */
package nu.veldezo.event_core.data.model

import app.coroutines.HashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PositionsJsonAdapter(moshi: Moshi) : JsonAdapter<Positions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gender", "overall")

    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "gender")

    @Volatile
    private var constructorRef: Constructor<Positions>? = null

    override fun fromJson(reader: JsonReader): Positions? {
        reader.beginObject()

        var gender: Int? = null
        var overall: Int? = null
        // gender clears bit 0 and overall clears bit 1. With only gender present the mask is
        // 0xFFFFFFFE, bit 1 stays set, and overall takes its default.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is accepted and still clears the bit, so it counts as
                    // a given value.
                    gender = intAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    overall = intAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()

        // 0xFFFFFFFC means both bits are cleared, so no default is needed.
        if (mask == 0xFFFFFFFC.toInt()) {
            return Positions(gender, overall)
        }

        var ctor = constructorRef
        if (ctor == null) {
            ctor = Positions::class.java.getDeclaredConstructor(
                java.lang.Integer::class.java,
                java.lang.Integer::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        // The final null fills the marker parameter of the default-arguments constructor.
        return ctor.newInstance(gender, overall, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Positions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("overall")
        intAdapter.toJson(writer, value.overall)
        writer.endObject()
    }

    override fun toString(): String {
        return HashHelper.j(31, "GeneratedJsonAdapter(Positions)")
    }
}
