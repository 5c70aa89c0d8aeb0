package app.list.model

import nu.veldezo.event_core.data.model.ListShortcut

/**
 * The shortcuts of one event (table list_shortcuts_cache).
 */
data class EventShortcutsEntity(
    val eventId: Long,
    val items: List<ListShortcut>,
) {
    /** The event's shortcuts, as the shortcut list shows them. */
    val shortcuts: List<ListShortcut>
        get() = items
}
