package app.list.model

import nu.veldezo.event_core.R

/** How a participant is followed on the map, as the card's badge names it. */
sealed class TrackingStatus(val textRes: Int)

/** Live GPS positions. */
object ActiveTrackingStatus : TrackingStatus(R.string.tracking_status_gps)

/** Passings at the timing points only. */
object TimingTrackingStatus : TrackingStatus(R.string.tracking_status_timing)
