package app.list.model

import nu.veldezo.event_core.data.model.GpsSessionState
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import nu.veldezo.event_core.gps_tracking.LastGpsPassing

/**
 * The running GPS tracking of the user as a participant of a race (table
 * gps_live_tracking_session, keyed by the race id).
 */
data class GpsLiveTrackingSession(
    val id: Long,
    val participant: Participant,
    val race: Race,
    val lastPassing: LastGpsPassing,
    val serviceType: GpsTrackingService.Type,
    val state: GpsSessionState,
)
