package app.data.query

import androidx.lifecycle.LiveData
import app.list.model.EventShortcutsEntity

/** The list_shortcuts_cache table: an event's list of shortcuts. */
interface ShortcutDaos {
    fun observeListShortcuts(eventId: Long): LiveData<EventShortcutsEntity?>

    suspend fun cacheShortcutList(item: EventShortcutsEntity)
}
