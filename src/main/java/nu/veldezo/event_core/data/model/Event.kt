package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import country.data.Country
import java.time.ZonedDateTime
import nu.veldezo.event_core.global.Feature

/**
 * An event (a race day with its races), as the API sends it and as the event table stores it.
 */
@JsonClass(generateAdapter = true)
data class Event(
    val id: Long,
    val name: String,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "logo_url") val logoUrl: String? = null,
    @Json(name = "timeline_welcome_image_url") val timelineImageUrl: String? = null,
    @Json(name = "timeline_welcome_title") val timelineTitle: String? = null,
    @Json(name = "timeline_welcome_text") val timelineText: String? = null,
    @Json(name = "tracking_image_url") val trackingImageUrl: String? = null,
    @Json(name = "live_tracking_title") val trackingTitle: String? = null,
    @Json(name = "live_tracking_text") val trackingText: String? = null,
    @Json(name = "date_from") val date: ZonedDateTime? = null,
    @Json(name = "date_to") val dateTo: ZonedDateTime? = null,
    @Json(name = "color_primary") val color: String? = null,
    @Json(name = "color_secondary") val secondaryColor: String? = null,
    @Json(name = "color_primary_dark") val colorOverride: String? = null,
    @Json(name = "color_secondary_dark") val secondaryColorOverride: String? = null,
    val city: String? = null,
    val country: Country? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val description: String? = null,
    val subtitle: String? = null,
    @Json(name = "all_sports") val sports: List<Sport> = emptyList(),
    val state: RaceState = RaceState.BEFORE,
    @Json(name = "register_url") val registrationUrl: String? = null,
    @Json(name = "website") val websiteUrl: String? = null,
    @Json(name = "active_runner_count") val liveCount: Int? = null,
    val application: Application? = null,
    @Json(name = "is_favorite") val isFavourite: Boolean = false,
    @Json(name = "privacy_policy_url") val privacyUrl: String? = null,
    @Json(name = "terms_conditions_url") val termsUrl: String? = null,
    @Json(name = "selfie_overlay_type") val overlayType: DynamicOverlayType? = null,
    @Json(name = "results_url") val resultsUrl: String? = null,
    val features: List<Feature> = emptyList(),
    @Json(name = "access_denied") val accessDenied: Boolean = false,
    @Json(name = "hide_country_option") val hideNationality: Boolean = false,
    @Json(name = "external_link") val externalLink: String? = null,
    @Json(name = "close_code") val closeChannelId: String? = null,
) {
    /** Whether the event runs now: started, and not past the day it ends (its start day without an end). */
    val isActive: Boolean
        get() {
            val now = java.time.ZonedDateTime.now()
            val start = date ?: return false
            return !now.isBefore(start) && !now.isAfter((dateTo ?: start).plusDays(1))
        }

    // The names the event detail sheet reads the fields under
    /** The event's organiser line: the city and country it takes place in. */
    val organizer: String?
        get() = listOfNotNull(city, country?.name).joinToString(", ").ifEmpty { null }

    /** The picture at the top of the detail sheet. */
    val headerImageUrl: String?
        get() = timelineImageUrl ?: imageUrl

    /** An event without a logo of its own shows the alternative info icon. */
    val useAlternativeIcon: Boolean
        get() = logoUrl == null

    /** The event's place on the map; null without a position. */
    val latLng: com.google.android.gms.maps.model.LatLng?
        get() = latitude?.let { lat -> longitude?.let { com.google.android.gms.maps.model.LatLng(lat, it) } }

    /** The subtitle, empty without one. */
    fun subtitle(): String = subtitle ?: ""

    /** The first of the event's sports. */
    val sport: Sport?
        get() = sports.firstOrNull()

    /** The results stay hidden for an event without rankings. */
    val hideResults: Boolean
        get() = features.isNotEmpty() && Feature.RANKINGS !in features

    val raceState: RaceState
        get() = state

    val startTime: ZonedDateTime?
        get() = date

    /** The last day of the event (its start day without an end). */
    val endDate: ZonedDateTime?
        get() = dateTo ?: date

    /** The address of the published results, once there are any. */
    val loadedResults: String?
        get() = resultsUrl
}
