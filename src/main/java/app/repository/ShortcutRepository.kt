package app.repository

import app.data.query.ShortcutDaos
import app.data.query.ShortcutsDaos
import api.ShortcutApi
import event.state.EventState

/**
 * Shortcut reads depend on the active event id from EventState.
 */
class ShortcutRepository(
    private val listShortcutsCacheDao: ShortcutDaos,
    private val shortcutsDao: ShortcutsDaos,
    private val shortcutApi: ShortcutApi,
) {

    /** Emits the cached shortcut list for the active event. */
    fun observeListShortcuts() =
        listShortcutsCacheDao.observeListShortcuts(EventState.eventId)
}
