/*
 * Maps Application to and from JSON; id is required and non-null, while link_store_android may be
 * absent or null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApplicationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Application>() {

    /**
     * Indices 0 and 1 here are the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "link_store_android")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "link_store_android"
    )

    override fun fromJson(reader: JsonReader): Application {
        reader.beginObject()
        var id: Long? = null
        var linkStoreAndroid: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id throws here, while the store link below accepts null.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> linkStoreAndroid = stringAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than the two in options are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Named arguments make the order free; a missing id throws missingProperty, e.g.
        // {"link_store_android":null} fails.
        return Application(
            link_store_android = linkStoreAndroid,
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    /**
     * Writes id, then the link; the link's null handling follows the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: Application?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("link_store_android")
        stringAdapter.toJson(writer, value_.link_store_android)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Application)"
}
