package nu.veldezo.shared.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Paging data of a list response: the links (cursors) to the neighbouring pages and the totals.
 */
@JsonClass(generateAdapter = true)
data class Pagination(
    val links: Links = Links(),
    val total: Int? = null,
    @Json(name = "total_pages") val totalPages: Int? = null,
) {
    /**
     * The cursor of the next and of the previous page; null where there is none.
     */
    @JsonClass(generateAdapter = true)
    data class Links(
        val next: String? = null,
        val previous: String? = null,
    )
}
