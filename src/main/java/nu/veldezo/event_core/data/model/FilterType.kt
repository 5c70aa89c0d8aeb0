package nu.veldezo.event_core.data.model

/**
 * How a filter option is chosen; the ordinal is the filter row's view type.
 */
enum class FilterType {
    TEXT_INPUT,
    TEXT_PICKER,
    DATE_PICKER,
    BUTTON,
    SLIDER,
    RANGE_SLIDER,
    TOGGLE,
}
