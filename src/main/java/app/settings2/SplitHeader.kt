/*
 * SettingsItem holding only a Sport, equal when the sports match.
 */
package app.settings2

import nu.veldezo.event_core.data.model.Sport

data class SplitHeader(val sport: Sport) : SettingsItem()
