/*
 * SettingsItem pairing a Sport with a nullable java.time Duration, so the duration may be absent.
 */
package app.settings2

import java.time.Duration

import nu.veldezo.event_core.data.model.Sport

data class SportTransitionHeader(
    val sport: Sport,
    val duration: Duration?,
) : SettingsItem()
