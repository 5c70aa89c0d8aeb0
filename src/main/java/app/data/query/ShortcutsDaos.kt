package app.data.query

import nu.veldezo.event_core.data.model.Shortcut

/** The shortcuts table: the shortcuts opened from an event's list. */
interface ShortcutsDaos {
    suspend fun insertShortcut(shortcut: Shortcut)
}
