package app.repository

import app.data.query.ShortcutDaos
import app.data.query.ShortcutsDaos
import app.data.remote.ShortcutApi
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
        listShortcutsCacheDao.observeListShortcuts(EventState.getEventId())
}
