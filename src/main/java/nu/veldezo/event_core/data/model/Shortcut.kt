package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A custom shortcut's page: its texts and an optional button (table shortcuts).
 */
@JsonClass(generateAdapter = true)
data class Shortcut(
    val id: Long,
    val name: String,
    val subtitle: String,
    val description: String?,
    @Json(name = "btn_url") val btnUrl: String?,
    @Json(name = "btn_text") val btnText: String?,
) {
    // The names the shortcut detail screen reads the fields under
    val title: String
        get() = name

    val content: String?
        get() = description

    val buttonText: String?
        get() = btnText

    val url: String?
        get() = btnUrl
}
