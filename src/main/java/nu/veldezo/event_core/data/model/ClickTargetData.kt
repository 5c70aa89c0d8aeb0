package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * Where a notification leads when tapped: a [type] ("article", "explore", "timeline") and the id
 * of the item, if any.
 */
@JsonClass(generateAdapter = true)
data class ClickTargetData(
    val type: String,
    val id: String? = null,
)
