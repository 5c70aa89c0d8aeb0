/*
 * Converts PoiCache objects to and from JSON objects with the keys eventId, raceId and pois. It
 * reads both numbers through one Long adapter and the list through a List<Poi> adapter, both taken
 * from the given Moshi instance. fromJson walks the keys and skips unknown ones. When eventId was
 * present it calls the plain constructor; otherwise it calls Kotlin's synthetic default-arguments
 * constructor with a bit mask, so the declared default fills eventId. That constructor is looked
 * up by reflection once and kept in a volatile field, and toJson writes the three keys in fixed
 * order.
 */
package nu.veldezo.event_core.data.model

import app.coroutines.HashHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PoiCacheJsonAdapter(moshi: Moshi) : JsonAdapter<PoiCache>() {
    /**
     * selectName returns the position of the key in this list, so 0, 1 and 2 in the when below
     * must stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventId", "raceId", "pois")

    private val eventIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "eventId")
    private val poisAdapter: JsonAdapter<List<Poi>> = moshi.adapter(Types.newParameterizedType(List::class.java, Poi::class.java), emptySet(), "pois")

    @Volatile
    private var constructorRef: Constructor<PoiCache>? = null

    override fun fromJson(reader: JsonReader): PoiCache? {
        reader.beginObject()

        var eventId: Long? = 0L
        var raceId: Long? = null
        var pois: List<Poi>? = null
        // Every set bit tells the default-arguments constructor to use the default for that
        // parameter; reading eventId clears bit 0, so -1 becomes 0xFFFFFFFE.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    eventId = eventIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventId", "eventId", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                // raceId is read through the same Long adapter as eventId.
                1 -> {
                    raceId = eventIdAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("raceId", "raceId", reader)
                }

                2 -> {
                    pois = poisAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pois", "pois", reader)
                }
            }
        }
        reader.endObject()

        // Only bit 0 tracks a defaulted parameter, so this mask means every value is known. raceId
        // and pois have no default path: a missing one throws missingProperty on either branch.
        if (mask == 0xFFFFFFFE.toInt()) {
            return PoiCache(
                eventId = eventId!!,
                raceId = raceId ?: throw Util.missingProperty("raceId", "raceId", reader),
                pois = pois ?: throw Util.missingProperty("pois", "pois", reader)
            )
        }

        var ctor = constructorRef
        if (ctor == null) {
            // The parameter types are two primitive longs, the list, the Int mask and the marker
            // class, the order Kotlin uses for default-arguments constructors.
            ctor = PoiCache::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctor
        }

        // eventId still holds its placeholder 0L here, but bit 0 of the mask makes the constructor
        // ignore it; the last argument fills the marker parameter.
        return ctor.newInstance(
            eventId,
            raceId ?: throw Util.missingProperty("raceId", "raceId", reader),
            pois ?: throw Util.missingProperty("pois", "pois", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: PoiCache?) {
        if (value == null) {
            // A null value is refused; callers that must write a nullable PoiCache wrap the
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventId")
        eventIdAdapter.toJson(writer, value.eventId)
        writer.name("raceId")
        eventIdAdapter.toJson(writer, value.raceId)
        writer.name("pois")
        poisAdapter.toJson(writer, value.pois)
        writer.endObject()
    }

    override fun toString(): String {
        return HashHelper.j(30, "GeneratedJsonAdapter(PoiCache)")
    }
}
