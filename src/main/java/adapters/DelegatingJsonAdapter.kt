package adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Wraps another adapter. Variant 2 is the response envelope: the value sits under "data" in a JSON
 * object ({"data": ...}); other keys of the envelope are skipped.
 */
class DelegatingJsonAdapter(private val variant: Int, private val delegate: JsonAdapter<Any>) : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any? {
        if (variant != 2) return delegate.fromJson(reader)
        var value: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            if (reader.nextName() == "data") value = delegate.fromJson(reader) else reader.skipValue()
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (variant != 2) return delegate.toJson(writer, value)
        writer.beginObject().name("data")
        delegate.toJson(writer, value)
        writer.endObject()
    }
}
