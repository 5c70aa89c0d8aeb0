package app.repository

import app.data.query.ShortcutDaos
import app.data.query.ShortcutsDaos
import api.ShortcutApi
import app.helpers.safeApiCall
import event.state.EventState

/**
 * Shortcut reads depend on the active event id from EventState.
 */
class ShortcutRepository(
    internal val listShortcutsCacheDao: ShortcutDaos,
    internal val shortcutsDao: ShortcutsDaos,
    internal val shortcutApi: ShortcutApi,
) {

    /** Emits the cached shortcut list for the active event. */
    fun observeListShortcuts() =
        listShortcutsCacheDao.observeListShortcuts(EventState.eventId)

    /** Fetches the shortcut list of [eventId] into the cache the list observes; a failure leaves the cache. */
    suspend fun refreshShortcuts(eventId: Long) = safeApiCall { syncShortcutList(eventId) }

    /** Emits the cached shortcut list of the event [eventId]. */
    fun observeListShortcuts(eventId: Long) =
        listShortcutsCacheDao.observeListShortcuts(eventId)

    /** The shortcut table's DAO, for the detail screen's live query. */
    val shortcutDao: app.data.query.TimingDaos
        get() = shortcutsDao as app.data.query.TimingDaos

    /** Fetches one shortcut of [eventId] into the shortcut table; a failure leaves the stored one. */
    suspend fun refreshShortcut(shortcutId: Long, eventId: Long) = safeApiCall {
        shortcutsDao.insertShortcut(shortcutApi.getShortcut(shortcutId, eventId))
    }
}
