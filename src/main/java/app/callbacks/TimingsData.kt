/*
 * Holds one split row: its split name, time, pace and sport.
 */
package app.callbacks

import nu.veldezo.event_core.data.model.Sport

data class TimingsData(
    val split: String, val time: String, val pace: String, val sport: Sport
) : NoOpHolder()
