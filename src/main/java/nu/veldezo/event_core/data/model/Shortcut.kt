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

    /** What the shortcut screens read besides the texts: the button's link and what follows from it. */
    val metadata: ShortcutMetadata
        get() = ShortcutMetadata(btnUrl)
}

/**
 * What the shortcut screens read of a shortcut besides its texts, worked out from its button link
 * [url]: whether the button shows and which shortcut the link leads to.
 */
class ShortcutMetadata(val url: String?) {

    /**
     * The shortcut's picture. The shortcuts of this API carry none (the table has no picture
     * column), so it is null and the image view stays empty.
     */
    val image: String?
        get() = null

    /** Whether the shortcut's button shows: only with a link to open. */
    val eventIsLive: Boolean
        get() = !url.isNullOrBlank()

    /** The shortcut the button links to, when its link is a shortcut page of the app; else null. */
    fun getPossibleNextShortcut(): ShortcutReference? =
        url?.takeIf { it.startsWith(URL_PREFIX) }
            ?.removePrefix(URL_PREFIX)
            ?.trimEnd('/')
            ?.toLongOrNull()
            ?.let(::ShortcutReference)

    companion object {
        /** The app link of a shortcut page: the prefix followed by the shortcut's id. */
        const val URL_PREFIX = "https://app.racehub.example/shortcuts/"
    }
}

/** A shortcut known by its id only (the one a shortcut's button links to). */
data class ShortcutReference(val id: Long)
