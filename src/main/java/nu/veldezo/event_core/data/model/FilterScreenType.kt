package nu.veldezo.event_core.data.model

/**
 * Whether a filter screen keeps one choice or several.
 */
enum class FilterScreenType {
    SINGLE,
    MULTI,
}
