/*
 * Reads and writes SportSplits, whose splits and expected_splits properties have default values in
 * Kotlin. fromJson records in an int mask which of those two were present. When both were, it
 * calls the ordinary constructor; otherwise it calls Kotlin's synthetic defaults constructor by
 * reflection so that absent lists take their declared defaults. sport is required, while
 * transition is nullable and stays null when absent.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.Duration

class SportSplitsJsonAdapter(moshi: Moshi) : JsonAdapter<SportSplits>() {
    @Volatile
    private var constructorRef: Constructor<SportSplits>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("sport",
        "splits",
        "expected_splits",
        "transition")

    private val sportAdapter: JsonAdapter<Sport> = moshi.adapter<Sport>(Sport::class.java,
        emptySet(), "sport")

    private val splitsAdapter: JsonAdapter<List<Split>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Split::class.java),
        emptySet(),
        "splits")

    private val transitionAdapter: JsonAdapter<Duration?> = moshi.adapter<Duration?>(Duration::class.java,
        emptySet(),
        "transition")

    override fun fromJson(reader: JsonReader): SportSplits {
        reader.beginObject()
        var sport: Sport? = null
        var splits: List<Split>? = null
        var expectedSplits: List<Split>? = null
        var transition: Duration? = null
        // a cleared bit marks a defaulted parameter that was read from the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> sport = this.sportAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sport", "sport", reader)
                1 -> {
                    splits = this.splitsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("splits", "splits", reader)
                    // Bit 1 stands for the second constructor parameter, splits. 2.inv() is all
                    // ones except that bit, so the and clears only it.
                    mask = mask and 2.inv()
                }
                2 -> {
                    expectedSplits = this.splitsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expectedSplits", "expected_splits", reader)
                    mask = mask and 4.inv()
                }
                3 -> transition = this.transitionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared is -7. This holds only when both lists were read and are
        // non-null, which makes the casts below hold.
        if (mask == -7) {
            return SportSplits(
                sport ?: throw Util.missingProperty("sport", "sport", reader),
                splits as List<Split>,
                expectedSplits as List<Split>,
                transition
            )
        }
        // Kotlin's synthetic constructor takes the four properties, then the mask and a marker.
        // Each set bit makes it use the default for that parameter index. If the JSON holds only
        // sport and splits, the mask is -3, so bit 2 stays set and expectedSplits becomes an empty
        // list. Bits 0 and 3 are also set but are ignored, since sport and transition have no
        // defaults.
        val constructor = this.constructorRef ?: SportSplits::class.java.getDeclaredConstructor(
            Sport::class.java,
            List::class.java,
            List::class.java,
            Duration::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return constructor.newInstance(
            sport ?: throw Util.missingProperty("sport", "sport", reader),
            splits,
            expectedSplits,
            transition,
            mask,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SportSplits?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sport")
        this.sportAdapter.toJson(writer, value.sport)
        writer.name("splits")
        this.splitsAdapter.toJson(writer, value.splits)
        writer.name("expected_splits")
        this.splitsAdapter.toJson(writer, value.expectedSplits)
        writer.name("transition")
        this.transitionAdapter.toJson(writer, value.transition)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SportSplits)"
    }
}
