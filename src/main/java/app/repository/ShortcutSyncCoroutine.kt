/*
 * Fetches a shortcut or an event's shortcut list from the server, stores it, and returns the
 * fetched data.
 */
package app.repository

import app.list.model.EventShortcutsEntity
import event.state.EventState
import nu.veldezo.event_core.data.model.Shortcut

suspend fun ShortcutRepository.syncShortcut(shortcutId: Long): Shortcut {
    val data = shortcutApi.getShortcut(shortcutId, EventState.eventId)
    shortcutsDao.insertShortcut(data)
    return data
}

/**
 * Cached under the passed eventId, not EventState's current event.
 */
suspend fun ShortcutRepository.syncShortcutList(eventId: Long): List<*> {
    val data = shortcutApi.getShortcuts(eventId)
    val item = EventShortcutsEntity(eventId, data)
    listShortcutsCacheDao.cacheShortcutList(item)
    return data
}
