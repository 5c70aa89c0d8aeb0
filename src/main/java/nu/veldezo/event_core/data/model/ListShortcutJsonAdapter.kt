/*
 * Reads and writes ListShortcut as a JSON object keyed id, icon, type, title, subtitle and url.
 * The constructor gets one sub-adapter per value type from Moshi. fromJson fills nullable locals
 * in any key order, skips unknown keys, and checks that id and type were present once the object
 * ends. toJson always writes all six keys in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ListShortcutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ListShortcut>() {

    /**
     * The index of each name here is what selectName returns, and the when branches in fromJson
     * are numbered to match, so the order must stay in step with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "icon",
        "type",
        "title",
        "subtitle",
        "url"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id"
    )

    private val iconAdapter: JsonAdapter<Icon?> = moshi.adapter(
        Icon::class.java,
        emptySet(),
        "icon"
    )

    /**
     * Used only for type, the one required string, so a null there is treated as an error in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * A single instance serves title, subtitle and url, which all accept null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )

    override fun toString(): String = "GeneratedJsonAdapter(ListShortcut)"

    override fun fromJson(reader: JsonReader): ListShortcut {
        // Locals stay null until their key is read, which lets fromJson detect missing id or type
        // after the loop.
        var id: Long? = null
        var icon: Icon? = null
        var type: String? = null
        var title: String? = null
        var subtitle: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id or type throws, and a key that appears twice keeps its last
                // value.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                // icon, title, subtitle and url take whatever the adapter returns, null included,
                // without checks.
                1 -> icon = iconAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> subtitle = nullableStringAdapter.fromJson(reader)
                5 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys outside options are skipped together with their values, so extra server
                    // fields do not break decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"type": "program"} reaches here with id still null and fails as a missing
        // property.
        val resolvedId = id ?: throw Util.missingProperty("id", "id", reader)
        val resolvedType = type ?: throw Util.missingProperty("type", "type", reader)

        return ListShortcut(
            id = resolvedId,
            icon = icon,
            type = resolvedType,
            title = title,
            subtitle = subtitle,
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: ListShortcut?) {
        // Nulls must be handled by a nullSafe wrapper, since this method throws on them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
