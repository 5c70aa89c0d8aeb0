/*
 * SettingsItem pairing a Sport and a Split; data-class equality never matches an
 * ExpectedSplitItem.
 */
package app.settings2

import nu.veldezo.event_core.data.model.Split
import nu.veldezo.event_core.data.model.Sport

data class SplitItem(
    val sport: Sport,
    val split: Split,
) : SettingsItem()
