package app.tracking.map

import app.list.model.GpsPing
import nu.veldezo.event_core.data.model.LivePassing

/** What the live map shows of the race: the live passings and the GPS pings of its participants. */
data class TrackingData(
    val passings: List<LivePassing>,
    val gpsPings: List<GpsPing>,
)
