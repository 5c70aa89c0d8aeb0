/*
 * An address as the server sends it, with snake_case fields; the camelCase getters just return the
 * same values. Every field may be null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val organization: String?,
    val street: String?,
    val house_number: String?,
    val postal_code: String?,
    val city: String?,
    val country: String?,
) {
    // The names the contact screen reads the fields under
    val name: String?
        get() = organization

    val houseNumber: String?
        get() = house_number

    val postalCode: String?
        get() = postal_code
}
