package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/** What the profile's QR code holds: the pin code and the linked participant (-1 when none). */
data class ProfileQr(
    @Json(name = "pincode") val pinCode: String?,
    @Json(name = "participant_id") val participantId: Long,
)
