/*
 * Converts a SponsorCategory to and from a JSON object. fromJson fills one local per field, skips
 * unknown keys and marks in a bitmask which defaulted fields, id and items, were seen. With both
 * present it calls the primary constructor; otherwise the reflected default-arguments constructor
 * receives the mask, so missing ones take their declared defaults. toJson writes the four fields
 * in a fixed order.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class SponsorCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<SponsorCategory>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "items", "description")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Items decode as a List of Sponsor through whatever adapter the Moshi instance resolves for
     * Sponsor.
     */
    private val listAdapter: JsonAdapter<List<Sponsor>> = moshi.adapter(Types.newParameterizedType(List::class.java, Sponsor::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<SponsorCategory>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SponsorCategory)"

    override fun fromJson(reader: JsonReader): SponsorCategory {
        var id = 0L
        var title: String? = null
        var items: List<Sponsor>? = null
        var description: String? = null
        // Bit 1 (id, parameter 0) and bit 4 (items, parameter 2) are cleared when seen: -1 and ~1
        // and ~4 give -6, meaning both were present.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 1.inv()
                }
                // Title and description skip the null check, so a JSON null leaves them null.
                1 -> title = stringAdapter.fromJson(reader)
                2 -> {
                    items = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                    mask = mask and 4.inv()
                }
                3 -> description = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: only title and items present gives -1 and ~4 = -5, so the else branch runs and
        // id takes its default 0; the cast holds because -6 only occurs after items got a non-null
        // list.
        return if (mask == -6) {
            SponsorCategory(
                id = id,
                title = title,
                items = items as List<Sponsor>,
                description = description
            )
        } else {
            val localConstructor = constructorRef ?: SponsorCategory::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The placeholder id 0 and a null items are replaced by defaults wherever their mask
            // bit is still set.
            localConstructor.newInstance(id, title, items, description, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SponsorCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("items")
        listAdapter.toJson(writer, value.items)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }
}
