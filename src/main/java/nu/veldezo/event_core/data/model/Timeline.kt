package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Pagination

/**
 * The information page of an event: header blocks, shortcuts and a page of updates (table
 * timeline).
 */
@JsonClass(generateAdapter = true)
data class Timeline(
    val id: Long,
    val pagination: Pagination?,
    val header: List<TimelineHeaderComponent>,
    val shortcuts: List<ListShortcut>,
    val updates: List<ListUpdate>,
) {
    /** The header components, as the timeline's header list shows them. */
    val items: List<TimelineHeaderComponent>
        get() = header

    /** The timeline's updates; the same as [updates]. */
    val events: List<ListUpdate>
        get() = updates
}

