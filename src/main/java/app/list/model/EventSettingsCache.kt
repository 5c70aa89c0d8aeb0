package app.list.model

import nu.veldezo.event_core.data.model.EventSettings

/**
 * The settings of a user without an account for one event (table anonymous_settings).
 */
data class EventSettingsCache(
    val eventId: Long,
    val settings: EventSettings,
)
