package app.click

import app.list.model.GpsPing
import app.tracking.map.TrackingData
import nu.veldezo.event_core.data.model.LivePassing

/**
 * Joins the live passings, the GPS pings and whether the map is shown (kind 4) into what the map
 * draws; nothing (null) while the map is hidden, so no map work is done then.
 */
class TrackingDataCombiner(
    private val kind: Int,
    @Suppress("unused") private val continuation: Any?,
) : suspend (List<LivePassing>?, List<GpsPing>, Boolean) -> TrackingData? {
    override suspend fun invoke(passings: List<LivePassing>?, pings: List<GpsPing>, mapVisible: Boolean): TrackingData? =
        when (kind) {
            4 -> if (mapVisible) TrackingData(passings.orEmpty(), pings) else null
            else -> TrackingData(passings.orEmpty(), pings)
        }
}
