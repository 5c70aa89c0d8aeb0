package app.callbacks

import nu.veldezo.event_core.data.model.Sport

/**
 * Holds everything the share-splits screen needs beyond the image and text arguments.
 */
data class ShareSplitsScreenUiState(
    val timingsData: List<TimingsData>,
    val sponsorsLogosUrl: List<String>,
    val averageTime: String,
    val sport: Sport

) {
    /**
     * An empty state: no splits and no sponsor logos, so neither the table nor any logos are
     * drawn.
     */
    constructor() : this(
        emptyList(),
        emptyList(),
        "",
        Sport.UNKNOWN

    )

    /** The split rows the share page lists; an empty list draws no content. */
    val items: List<TimingsData>
        get() = timingsData
}
