/*
 * Converts Sponsor objects to and from JSON objects with Moshi. fromJson reads the object's fields
 * in any order, sends each known name to a string adapter, and builds one Sponsor once the object
 * ends. toJson writes the four names back in a fixed order. The adapters come from the given Moshi
 * instance when this adapter is built, and every call reuses them.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes Sponsor. Every field (name, category, image_url and url) may be absent or null.
 */
class SponsorJsonAdapter(moshi: Moshi) : JsonAdapter<Sponsor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name",
        "category",
        "image_url",
        "url")

    /**
     * One adapter serves name, category and url, since all three are plain strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "name")

    private val imageUrlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "image_url")

    override fun fromJson(reader: JsonReader): Sponsor {
        reader.beginObject()
        var name: String? = null
        var category: String? = null
        var imageUrl: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // selectName returns the name's index in options, so branches 0 to 3 must stay in
                // the same order as the names listed there. A repeated name overwrites the earlier
                // value.
                0 -> name = this.stringAdapter.fromJson(reader)
                1 -> category = this.stringAdapter.fromJson(reader)
                2 -> imageUrl = this.imageUrlAdapter.fromJson(reader)
                3 -> url = this.stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Sponsor(name,
            category,
            imageUrl,
            url)
    }

    override fun toJson(
        writer: JsonWriter,
        value: Sponsor?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("category")
        this.stringAdapter.toJson(writer, value.category)
        writer.name("image_url")
        this.imageUrlAdapter.toJson(writer, value.imageUrl)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Sponsor)"
    }
}
