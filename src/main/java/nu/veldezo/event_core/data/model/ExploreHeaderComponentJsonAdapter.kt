/*
 * Wraps Moshi's PolymorphicJsonAdapterFactory so the explore header reads and writes as one type.
 * The "type" label selects the generated adapter of Image or Map. The delegate is built once per
 * instance, and both directions pass through it.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Reads and writes the explore header through one polymorphic adapter keyed on "type"; an unknown
 * type reads as null.
 */
class ExploreHeaderComponentJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreHeaderComponent>() {
    /**
     * The labels "image" and "map" must match the API's type strings exactly. The cast is needed
     * because the factory's create returns an untyped adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter: JsonAdapter<ExploreHeaderComponent> =
        PolymorphicJsonAdapterFactory.of(ExploreHeaderComponent::class.java, "type")
            .withSubtype(ExploreHeaderComponent.Image::class.java, "image")
            .withSubtype(ExploreHeaderComponent.Map::class.java, "map")
            .withDefaultValue(null)
            .create(ExploreHeaderComponent::class.java, emptySet(), moshi) as JsonAdapter<ExploreHeaderComponent>

    /**
     * Reads the "type" label first, then hands the rest of the object to the matching subtype's
     * adapter.
     */
    override fun fromJson(reader: JsonReader): ExploreHeaderComponent? = adapter.fromJson(reader)

    /**
     * Writing puts the subtype's label under "type" ahead of its fields.
     */
    override fun toJson(writer: JsonWriter, value: ExploreHeaderComponent?) = adapter.toJson(writer, value)
}
