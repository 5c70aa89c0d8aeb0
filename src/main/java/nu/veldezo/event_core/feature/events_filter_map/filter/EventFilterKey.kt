/*
 * Lists the event filter and sort keys, from QUERY through SORT_DESCENDING.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

enum class EventFilterKey {
    QUERY,
    SPORT,
    DATE,
    COUNTRY,
    DISTANCE,
    STATE,
    RADIUS,
    SORT_BY,
    SORT_DESCENDING
}
