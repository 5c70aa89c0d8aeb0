package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * id falls back to 0 and items to an empty list when absent. title and description stay null.
 */
@JsonClass(generateAdapter = true)
data class SponsorCategory(
    /** Category id. */
    val id: Long = 0,
    /** Category title. */
    val title: String?,
    /** Sponsors. */
    val items: List<Sponsor> = emptyList(),
    /** Category description. */
    val description: String?
) {
    /** The category's sponsors. */
    val sponsors: List<Sponsor>
        get() = items
}
