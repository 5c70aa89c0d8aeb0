package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A user's settings for one event: the role, the start number and the participant it links to,
 * and which updates are sent.
 */
@JsonClass(generateAdapter = true)
data class EventSettings(
    val role: ProfileRole? = null,
    @Json(name = "start_number") val startNumber: String? = null,
    @Json(name = "participant_key") val participantKey: String? = null,
    val newsletter: Boolean? = null,
    @Json(name = "general_updates") val generalUpdates: Boolean? = null,
    @Json(name = "tracking_updates") val trackingUpdates: Boolean? = null,
    val onboarding: OnboardingPart? = null,
    @Json(name = "prompt_disabled") val promptDisabled: Boolean? = null,
) {
    /** Whether the newsletter prompt was turned away for this event; the same as [promptDisabled]. */
    val newsletterDismissed: Boolean
        get() = promptDisabled == true
}
