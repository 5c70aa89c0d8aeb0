/*
 * Reads and writes header blocks by their "type" label through a Moshi polymorphic adapter.
 * "button", "counter" and "statistics" map to the matching subclass, and any other label reads as
 * null instead of throwing. The inner adapter is built once per instance from the given Moshi, and
 * both directions only delegate to it.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Reads and writes the header components through one polymorphic adapter keyed on "type"; an
 * unknown type reads as null.
 */
class TimelineHeaderComponentJsonAdapter(moshi: Moshi) : JsonAdapter<TimelineHeaderComponent>() {
    /**
     * The factory's create returns an untyped adapter, hence the cast; withDefaultValue(null)
     * turns unknown labels into null.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter: JsonAdapter<TimelineHeaderComponent> =
        PolymorphicJsonAdapterFactory.of(TimelineHeaderComponent::class.java, "type")
            .withSubtype(TimelineHeaderComponent.Button::class.java, "button")
            .withSubtype(TimelineHeaderComponent.Counter::class.java, "counter")
            .withSubtype(TimelineHeaderComponent.Statistics::class.java, "statistics")
            .withDefaultValue(null)
            .create(TimelineHeaderComponent::class.java, emptySet(), moshi) as JsonAdapter<TimelineHeaderComponent>

    override fun fromJson(reader: JsonReader): TimelineHeaderComponent? = adapter.fromJson(reader)

    /**
     * Writes the subtype's label under "type" along with its fields.
     */
    override fun toJson(writer: JsonWriter, value: TimelineHeaderComponent?) = adapter.toJson(writer, value)
}
