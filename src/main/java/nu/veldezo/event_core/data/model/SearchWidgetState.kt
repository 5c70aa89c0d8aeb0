package nu.veldezo.event_core.data.model

/**
 * Whether the search field in the top bar is open.
 */
enum class SearchWidgetState {
    OPENED,
    CLOSED,
}
