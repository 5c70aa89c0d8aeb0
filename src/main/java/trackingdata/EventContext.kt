package trackingdata

import analytics.AnalyticsParams
import event.state.EventState

/**
 * The parameters of an analytics event sent in the context of the current event: its id and name.
 * Given values are sent instead; mask marks the arguments left out (bit 0: values).
 */
class EventContext(values: Map<String, Any?>?, mask: Int) : AnalyticsParams(
    if (values == null || mask and 1 != 0) currentEvent() else values
) {
    private companion object {
        fun currentEvent(): Map<String, Any?> =
            if (EventState.hasEvent()) mapOf("event_id" to EventState.eventId, "event_name" to EventState.eventName) else emptyMap()
    }
}
