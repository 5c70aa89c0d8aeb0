package livetracking

import app.repository.GpsLiveTrackingSessionRepository

/** A screen's model that runs a GPS live tracking session. */
interface LiveTrackingModel {
    val gpsLiveTrackingRepository: GpsLiveTrackingSessionRepository
}
