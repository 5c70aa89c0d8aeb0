package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * Only image_url, btn_text and btn_url are nullable. Every other field must be present and
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class Article(
    val id: Long,
    val type: ArticleType,
    val image_url: String?,
    val title: String,
    val subtitle: String,
    val contents: String,
    val btn_text: String?,
    val btn_url: String?,
    val published_from: ZonedDateTime,
    val featured: Boolean,
    val sponsored: Boolean,
) {
    // The names the rest of the app reads the fields under
    val imageUrl: String?
        get() = image_url

    val btnText: String?
        get() = btn_text

    val btnUrl: String?
        get() = btn_url

    val publishedFrom: ZonedDateTime
        get() = published_from

    // The names the article screens read the fields under
    val buttonText: String?
        get() = btn_text

    val buttonUrl: String?
        get() = btn_url

    val body: String
        get() = contents

    val publishedAt: ZonedDateTime
        get() = published_from

    /** A featured or sponsored article is shown highlighted. */
    val isHighlighted: Boolean
        get() = featured || sponsored

    /** What the article screens show of the article: picture, texts, date and highlight. */
    val eventDetails: ArticleDetails
        get() = ArticleDetails(image_url, title, subtitle, contents, published_from, isHighlighted)

    /** The article's button: its text and the address it opens; both null when it has none. */
    val eventButtons: ArticleButtons
        get() = ArticleButtons(btn_text, btn_url)
}

/** An article as its screens show it; [body] is HTML. */
data class ArticleDetails(
    val image: String?,
    val title: String,
    val subtitle: String,
    val body: String,
    val publishedAt: ZonedDateTime,
    val highlighted: Boolean,
)

/** An article's button; it shows only with both a text and an address. */
data class ArticleButtons(val text: String?, val url: String?) {
    val isVisible: Boolean
        get() = !text.isNullOrBlank() && !url.isNullOrBlank()
}
