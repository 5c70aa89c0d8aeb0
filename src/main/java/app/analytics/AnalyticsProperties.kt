package app.analytics

/**
 * The parameters of a screen's view event, by [kind]: 3 is the explore screen, with the event it
 * shows (none when [eventId] is null).
 */
class AnalyticsProperties(eventId: Long?, kind: Int) : analytics.AnalyticsParams(
    when (kind) {
        3 -> mapOf("event_id" to eventId, "screen" to "explore")
        else -> mapOf("event_id" to eventId)
    }
)
