package app.filters

import nu.veldezo.event_core.data.model.FilterOption

/** One row of the ranking filter: the option and its current value as text (null while unset). */
data class FilterItem(val filter: FilterOption, val value: String?) {
    /** The option, under the name the filter adapter reads it by. */
    val option: FilterOption get() = filter

    /** The option, under the name the rows' diff reads it by. */
    val item: FilterOption get() = filter
}
