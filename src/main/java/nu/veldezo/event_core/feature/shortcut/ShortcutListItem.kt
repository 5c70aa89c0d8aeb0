package nu.veldezo.event_core.feature.shortcut

import nu.veldezo.event_core.data.model.Shortcut

/** A row of the shortcut list screen: one shortcut's page. */
data class ShortcutListItem(val shortcut: Shortcut)
