/*
 * Bundles an optional race, its passings and the selected replay time.
 */
package app.replay3

import java.time.Duration
import nu.veldezo.event_core.data.model.Race

data class ReplayData(
    val race: Race?,
    val passings: List<Any>,
    val selectedTime: Duration,
)
