/*
 * SettingsItem holding a Sport and a Split, equal when both fields match.
 */
package app.settings2

import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.Sport

data class ExpectedSplitItem(
    val sport: Sport,
    val split: Split,
) : SettingsItem()
