package app.filter.adapter

import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey

/** One row of the events filter: the key it edits and that key's current value (null while unset). */
data class FilterItem<T>(val kind: EventFilterKey, val value: T?)
