package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The organiser's contact details of an event (table contact_info).
 */
@JsonClass(generateAdapter = true)
data class ContactInfo(
    val id: Long,
    val description: String,
    val address: Address,
    @Json(name = "phone_number") val phoneNumber: String?,
    @Json(name = "email_address") val emailAddress: String?,
    val website: String?,
    @Json(name = "social_links") val socialLinks: List<SocialLink>,
) {
    // The names the contact screen reads the fields under
    val name: String
        get() = description

    val phone: String?
        get() = phoneNumber

    val email: String?
        get() = emailAddress
}
