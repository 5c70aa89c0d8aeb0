package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonClass

/**
 * One page of a list response.
 */
@JsonClass(generateAdapter = true)
data class PagedCollection<T>(
    val items: List<T> = emptyList(),
    val pagination: Pagination? = null,
) {
    /** The page's items, under the name the list view models read them by. */
    val data: List<T>
        get() = items
}
