/*
 * Maps Address to and from a JSON object whose six keys are all optional and may be null; an
 * absent or null key leaves that field null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Address>() {

    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "organization", "street", "house_number", "postal_code", "city", "country"
    )

    /**
     * One nullable String adapter serves all six fields, so a JSON null passes through as null
     * instead of throwing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "organization"
    )

    override fun fromJson(reader: JsonReader): Address {
        reader.beginObject()
        var organization: String? = null
        var street: String? = null
        var houseNumber: String? = null
        var postalCode: String? = null
        var city: String? = null
        var country: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> organization = stringAdapter.fromJson(reader)
                1 -> street = stringAdapter.fromJson(reader)
                2 -> houseNumber = stringAdapter.fromJson(reader)
                3 -> postalCode = stringAdapter.fromJson(reader)
                4 -> city = stringAdapter.fromJson(reader)
                5 -> country = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key and its value are skipped, so extra fields in the input do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are positional and must follow the Address constructor order; swapping two
        // would silently swap those fields.
        return Address(organization, street, houseNumber, postalCode, city, country)
    }

    /**
     * Writes all six keys; whether the null ones appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Address?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("organization")
        stringAdapter.toJson(writer, value_.organization)
        writer.name("street")
        stringAdapter.toJson(writer, value_.street)
        writer.name("house_number")
        stringAdapter.toJson(writer, value_.house_number)
        writer.name("postal_code")
        stringAdapter.toJson(writer, value_.postal_code)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Address)"
}
