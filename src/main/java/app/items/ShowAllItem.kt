package app.items

import nu.veldezo.event_core.feature.events_overview.model.MireRiaHeaderType

/**
 * The last card of a section of the events overview that has more events than it shows: opens the
 * section's full list. [count] is the number of events in the section.
 */
data class ShowAllItem(val category: MireRiaHeaderType, val count: Int)
